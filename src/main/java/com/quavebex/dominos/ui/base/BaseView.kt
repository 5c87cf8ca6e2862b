/*
 * Lets a view model drive a screen without knowing its class; BaseActivity supplies a default for
 * every call.
 */
package com.quavebex.dominos.ui.base

/**
 * What every screen shows for its view model: progress, interaction, errors and a login request.
 */
interface BaseView {
    fun showLogin()
    fun showLoading()
    fun hideLoading()
    fun disableInteraction()
    fun enableInteraction()
    fun showServiceError()
    fun showError(message: String)
}
