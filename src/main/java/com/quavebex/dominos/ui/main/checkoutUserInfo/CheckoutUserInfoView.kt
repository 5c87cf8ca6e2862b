/*
 * Callbacks through which the checkout details screen shows the profile update's outcome.
 */
package com.quavebex.dominos.ui.main.checkoutUserInfo

import com.quavebex.dominos.ui.base.BaseView

interface CheckoutUserInfoView : BaseView {
    fun reset()
    fun showProfileError(message: String)
    fun onProfileUpdated()
}
