/*
 * Keeps a single reference to a screen for the view model to call: attachView replaces it, and
 * detachView or onCleared drops it.
 */
package com.quavebex.dominos.ui.base

import androidx.lifecycle.ViewModel

/**
 * Holds the attached view. getView answers null while none is attached, so results that arrive
 * then are dropped.
 */
abstract class BaseViewModel : ViewModel() {
    private var view: BaseView? = null

    fun attachView(view: BaseView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * The cast is unchecked, so a wrong T fails as ClassCastException only where the caller uses
     * the view.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getView(): T? = view as T?

    public override fun onCleared() {
        // The view is also dropped when the view model itself is cleared.
        detachView()
        super.onCleared()
    }
}
