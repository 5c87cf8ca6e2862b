/*
 * Declares the callbacks a checkout screen implements so that basket totals, profile, order,
 * upsell, payment, menu, consent and messages can be pushed to it.
 */
package com.quavebex.dominos.ui.main.checkout

import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.BaseView

interface CheckoutView : BaseView {
    fun onCheckoutDone()
    fun showCalculatedBasket(calculated: CalculatedResponse)
    fun showProfileDetail(profileDetail: ProfileDetail)
    fun showOrderCreated(order: CreatedOrder)
    /**
     * The empty default body means an implementer that does not override this ignores the error
     * string.
     */
    fun showErrorDialog(error: String) {}
    fun showUpSell(upSell: UpSellCheckOutResponse)
    fun showInfo(message: String?)
    fun showPaymentResult(jccResponse: JccResponse)
    fun showPromoError(error: String) {}
    /**
     * The list is star-projected, so implementations must check the element types themselves.
     */
    fun showBasketItems(basketItemList: List<*>)
    fun showMenu(menu: Menu)
    fun hideProgress()
    fun showMessage(message: String?)
    fun showConsent(consent: ConsentResponse) {}
    fun clearBasket()
    /**
     * This is one of four members with empty defaults, alongside showErrorDialog, showPromoError
     * and showConsent.
     */
    fun showEmptyBasket() {}
}
