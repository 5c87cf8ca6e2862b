/*
 * Gives the product screen access to the basket and auth repositories, and on clearing cancels the
 * work held by each repository's CancelHandle.
 */
package com.quavebex.dominos.ui.main.product

import android.content.Context
import cleanup.CancelHandle
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.ui.base.BaseViewModel
import prefs.SharedPrefsController

class ProductViewModel(
    private val context: Context,
    private val basketRepo: BasketRepository,
    private val authRepo: AuthRepository,
    private val sharedPrefsController: SharedPrefsController
) : BaseViewModel() {

    fun getAuthCleaner(): CancelHandle = authRepo.handle

    fun getBasketCleaner(): CancelHandle = basketRepo.handle

    /**
     * The basket handle and then the auth handle are cancelled before super.onCleared, so pending
     * repository work stops when this view model is discarded.
     */
    override fun onCleared() {
        getBasketCleaner().cancel.invoke()
        getAuthCleaner().cancel.invoke()
        super.onCleared()
    }
}
