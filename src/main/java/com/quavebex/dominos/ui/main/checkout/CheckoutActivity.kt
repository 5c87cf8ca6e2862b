/*
 * Builds the checkout screen. initViews wires six lists and their selection streams to
 * BasketController and MenuController, and onInitComplete hooks the view model's observers to each
 * repository before it starts the loads. Answers come back through the CheckoutView methods, which
 * fill the lists and texts, and showMenu in turn starts a basket calculation and the up-sell load.
 * Taps on tips, donations and suggestions change the shared basket and recalculate it, while a
 * payment method or coupon change takes its own path.
 */
package com.quavebex.dominos.ui.main.checkout

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.order.CouponAdapter
import app.adapter.order.DonationAdapter
import app.adapter.order.PaymentMethodAdapter
import app.adapter.order.SuggestionAdapter
import app.adapter.order.TipsAdapter
import app.adapter.order.UpSellAdapter
import app.controller.BasketController
import app.controller.MenuController
import app.util.debounceClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.InvoiceVatRequest
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.invoices.InvoicesRepository
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.ui.base.BaseActivity
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutUserInfoActivity
import com.quavebex.dominos.ui.main.payment.JccWebViewActivity
import com.quavebex.dominos.ui.main.product.ProductActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: loads the profile, the store's menu, the invoices and the consent, shows the
 * order lists, and places the order, opening the payment page when the order carries one.
 */
class CheckoutActivity : BaseActivity(), CheckoutView {
    /**
     * Resolved by Koin on first access, which BaseActivity.onCreate makes through attachView.
     */
    override val viewModel: CheckoutViewModel by viewModel()
    override val layoutId: Int get() = R.layout.activity_checkout

    /**
     * Shared state: the adapters, the subscriptions and showMenu all read and change the same
     * basket and menu through these.
     */
    private val basketController: BasketController by inject()
    private val menuController: MenuController by inject()
    /**
     * Holds the selection subscriptions made in initViews; cleared in onDestroy so that no tap
     * handler outlives the screen.
     */
    private val disposables = CompositeDisposable()
    /**
     * The last profile shown; null until showProfileDetail runs, and until then the update_profile
     * button does nothing.
     */
    private var profile: ProfileDetail? = null

    /**
     * Built on first use, which is the showList call in initViews.
     */
    private val couponAdapter by lazy { CouponAdapter(basketController, get()) }
    private val tipsAdapter = TipsAdapter()
    private val donationAdapter = DonationAdapter()
    private val suggestionAdapter by lazy { SuggestionAdapter(menuController) }
    private val paymentMethodAdapter by lazy { PaymentMethodAdapter(basketController, menuController) }
    private val upSellAdapter = UpSellAdapter()

    override fun initViews() {
        super.initViews()
        showList(R.id.coupons, couponAdapter)
        showList(R.id.tips, tipsAdapter)
        showList(R.id.donations, donationAdapter)
        showList(R.id.suggestions, suggestionAdapter)
        showList(R.id.payment_methods, paymentMethodAdapter)
        showList(R.id.upsell, upSellAdapter)
        // Adds tap handlers on top of the suggestion list's own selections stream.
        openProductOnTap(find(R.id.suggestions))
        disposables.addAll(
            couponAdapter.selections.subscribe {
                basketController.toggleCoupon(it)
                couponAdapter.notifyDataSetChanged()
                viewModel.applyCoupon()
            },
            tipsAdapter.selections.subscribe { tip ->
                menuController.getMenu().tips?.forEach { it.selected = it == tip }
                basketController.basket.tip = tip.getValue()
                tipsAdapter.notifyDataSetChanged()
                calculate()
            },
            donationAdapter.selections.subscribe { donation ->
                donation.selected = !donation.selected
                // Each tap flips the donation; the basket holds its value while it is selected and
                // null after a second tap.
                basketController.basket.donation = donation.value.takeIf { donation.selected }
                donationAdapter.notifyDataSetChanged()
                calculate()
            },
            suggestionAdapter.selections.subscribe {
                basketController.addProduct(it)
                calculate()
            },
            paymentMethodAdapter.selections.subscribe { method ->
                paymentMethodAdapter.itemList.forEach { (it as PaymentMethod)._isSelected?.value = it === method }
                basketController.basket.paymentMethod = method.paymentMethod.key
            }
        )
        // Applies whatever coupons the basket holds, without toggling any.
        find<View>(R.id.apply_coupon).debounceClick { viewModel.applyCoupon() }
        find<View>(R.id.place_order).debounceClick { viewModel.updateBasket(basketController.basket) }
        find<View>(R.id.your_details).debounceClick {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, CheckoutUserInfoActivity::class.java), REQUEST_USER_INFO)
        }
        find<View>(R.id.update_profile).debounceClick {
            // Sends back the profile as last loaded, built from its own four fields.
            profile?.let { viewModel.updateProfileDetail(ProfileDetailUpdateRequest(it.firstName, it.lastName, it.email, it.phone)) }
        }
    }

    /**
     * Registers the view model's observers on the repositories' live data, then loads what the
     * screen shows.
     */
    override fun onInitComplete() {
        // Observers are registered before any load below, because FreshLiveData hands an observer
        // only the values set after it registered; registering later would miss these answers.
        get<BasketRepository>().run {
            results<BasketResponse>().observe(this@CheckoutActivity, viewModel.basketResult)
            // Both observers receive every BasketResponse this repository posts, whether it came
            // from a calculation, an up-sell or an order.
            results<BasketResponse>().observe(this@CheckoutActivity, viewModel.upSellResult)
            state.observe(this@CheckoutActivity, viewModel.basketLoadResult)
        }
        // Only results are observed for sign-in, so its LOADING and FAILED states reach no
        // observer here.
        get<AuthRepository>().results<AuthResponse>().observe(this, viewModel.autoSignInResult)
        get<ProfileDetailRepository>().run {
            results<ProfileResponse>().observe(this@CheckoutActivity, viewModel.profileDetailResult)
            state.observe(this@CheckoutActivity, viewModel.profileDetailLoadResult)
        }
        get<CouponRepository>().run {
            results<ProfileResponse>().observe(this@CheckoutActivity, viewModel.couponResult)
            state.observe(this@CheckoutActivity, viewModel.couponLoadResult)
        }
        get<InvoicesRepository>().run {
            results<InvoiceResponse>().observe(this@CheckoutActivity, viewModel.invoicesResult)
            state.observe(this@CheckoutActivity, viewModel.invoicesLoadResult)
        }
        // Only results are observed, so a failed consent load shows nothing.
        get<ConsentRepository>().results<ConsentResponse>().observe(this, viewModel.consentResult)
        get<JccRepository>().run {
            results<JccResponse>().observe(this@CheckoutActivity, viewModel.jccResult)
            state.observe(this@CheckoutActivity, viewModel.jccLoadResult)
        }
        get<MenuRepository>().run {
            results<Menu>().observe(this@CheckoutActivity, viewModel.menuResult)
            state.observe(this@CheckoutActivity, viewModel.menuLoadResult)
        }

        viewModel.loadProfileDetail()
        // Missing extras fall back to the defaults, so with none given the menu is asked for store
        // "1", "delivery" and "now".
        viewModel.loadMenu(
            intent.getStringExtra(EXTRA_STORE_ID) ?: DEFAULT_STORE_ID,
            intent.getStringExtra(EXTRA_DELIVERY_METHOD) ?: DEFAULT_DELIVERY_METHOD,
            intent.getStringExtra(EXTRA_TIME) ?: DEFAULT_TIME
        )
        viewModel.loadInvoices()
        viewModel.requestConsent(CONSENT_ID)
    }

    override fun onReady() {}

    override fun onDestroy() {
        // Cleared before super.onDestroy, which detaches the view.
        disposables.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result data carries the order id under "order_id", the key showOrderCreated sends it
        // under; a cancelled result or one without data fetches nothing.
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK) {
            data?.getStringExtra("order_id")?.let { viewModel.fetchOrder(it) }
        }
        if (requestCode == REQUEST_USER_INFO && resultCode == RESULT_OK) viewModel.loadProfileDetail()
    }

    /**
     * Every list is vertical and gets its own layout manager.
     */
    private fun showList(id: Int, adapter: BaseListAdapter) {
        find<RecyclerView>(id).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    /**
     * A tap on a suggestion's picture or name opens that product; its add button keeps adding it.
     */
    private fun openProductOnTap(list: RecyclerView) = list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        // Runs each time a row is attached, recycled rows included, so every visible row's image
        // and name get the handler.
        override fun onChildViewAttachedToWindow(view: View) {
            for (id in listOf(R.id.product_image, R.id.product_name)) view.findViewById<View>(id)?.debounceClick {
                (suggestionAdapter.itemList.getOrNull(list.getChildAdapterPosition(view)) as Product?)?.let {
                    startActivity(Intent(this@CheckoutActivity, ProductActivity::class.java).putExtra(ProductActivity.EXTRA_PRODUCT_ID, it.id))
                }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    })

    private fun text(id: Int): TextView = find(id)

    /**
     * Each recalculation sends the basket exactly as BasketController holds it at that moment.
     */
    private fun calculate() = viewModel.calculateBasket(basketController.basket)

    private fun showDialog(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onCheckoutDone() {
        text(R.id.status).text = getString(R.string.checkout_done)
    }

    override fun showCalculatedBasket(calculated: CalculatedResponse) {
        // A null amount shows as 0.0.
        text(R.id.totals).text = getString(R.string.basket_total, calculated.subTotal ?: 0.0, calculated.discount ?: 0.0, calculated.total ?: 0.0)
    }

    override fun showProfileDetail(profileDetail: ProfileDetail) {
        profile = profileDetail
        // Null name or email parts are left out rather than shown as "null".
        text(R.id.profile).text = listOfNotNull(profileDetail.firstName, profileDetail.lastName, profileDetail.email).joinToString(" ")
        // A profile without coupons empties the list.
        couponAdapter.replaceItems(profileDetail.coupons.orEmpty().toMutableList())
    }

    override fun showOrderCreated(order: CreatedOrder) {
        text(R.id.status).text = getString(R.string.order_created, order.orderId, order.getTotalWithTax())
        // The payment page opens only when the order has a form that holds HTML; otherwise only
        // the status text changes.
        order.jccForm?.takeIf { it.form != null }?.let { form ->
            val intent = Intent(this, JccWebViewActivity::class.java)
                .putExtra("data", form.form)
                .putExtra("order_id", order.orderId)
                .putExtra("url", form.returnUrl)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_PAYMENT)
        }
    }

    override fun showErrorDialog(error: String) = showDialog(error)

    override fun showUpSell(upSell: UpSellCheckOutResponse) {
        upSellAdapter.replaceItems(upSell.products.orEmpty().toMutableList())
    }

    override fun showInfo(message: String?) {
        // A null message shows nothing.
        message?.let { showDialog(it) }
    }

    override fun showPaymentResult(jccResponse: JccResponse) {
        text(R.id.status).text = getString(R.string.payment_result, jccResponse.get?.orderId, jccResponse.get?.status)
    }

    /**
     * Coupon errors show as a toast, while other errors get a dialog.
     */
    override fun showPromoError(error: String) = showText(error)

    override fun showBasketItems(basketItemList: List<*>) {
        text(R.id.basket_items).apply {
            // Every item must be an InvoiceVatRequest, or the cast throws ClassCastException; a
            // null vat becomes an empty line.
            text = basketItemList.joinToString("\n") { (it as InvoiceVatRequest).vat.orEmpty() }
            visibility = View.VISIBLE
        }
    }

    override fun showMenu(menu: Menu) {
        // Stored first, because the tip handler reads the tips from MenuController and the basket
        // must carry the store id before it is calculated.
        menuController.setMenu(menu)
        basketController.basket.storeId = menu.storeId
        tipsAdapter.replaceItems(menu.tips.orEmpty().toMutableList())
        donationAdapter.replaceItems(menu.donations.orEmpty().toMutableList())
        suggestionAdapter.replaceItems(menu.suggestions.orEmpty().toMutableList())
        // Each key is matched to a PaymentVariations entry by key, and a key with no match is
        // dropped, so the list can be shorter than the menu's.
        paymentMethodAdapter.replaceItems(menu.paymentMethods.orEmpty().mapNotNull { key ->
            PaymentVariations.values().firstOrNull { it.key == key }?.let { PaymentMethod(it) }
        }.toMutableList())
        // The calculation and the up-sell both start only once a menu is in, and both use the
        // store id set above.
        calculate()
        viewModel.loadUpSell(basketController.basket)
    }

    override fun hideProgress() {
        // find throws when the layout has no progress view, where hideLoading would do nothing.
        find<View>(R.id.progress).visibility = View.GONE
    }

    override fun showMessage(message: String?) {
        // Null or empty messages show nothing.
        if (!message.isNullOrEmpty()) showText(message)
    }

    override fun showConsent(consent: ConsentResponse) {
        text(R.id.consent).apply {
            // The lines run in order: consent text, the error's visible text, then each option,
            // with null parts skipped.
            text = listOfNotNull(consent.text, consent.error?.visible).plus(consent.options.orEmpty()).joinToString("\n")
            visibility = View.VISIBLE
        }
    }

    override fun clearBasket() {
        // Clears the shared basket along with the totals shown.
        basketController.clear()
        text(R.id.totals).text = ""
    }

    /**
     * A coupon was applied: the totals shown are stale until the basket is calculated again.
     */
    override fun showEmptyBasket() {
        text(R.id.totals).text = ""
        // refresh is true here, unlike the calculations started by taps.
        viewModel.calculateBasket(basketController.basket, refresh = true)
    }

    companion object {
        const val EXTRA_STORE_ID = "store_id"
        const val EXTRA_DELIVERY_METHOD = "delivery_method"
        const val EXTRA_TIME = "time"
        /**
         * Used when the launching intent lacks the matching extra.
         */
        const val DEFAULT_STORE_ID = "1"
        const val DEFAULT_DELIVERY_METHOD = "delivery"
        const val DEFAULT_TIME = "now"
        const val CONSENT_ID = "marketing"
        /**
         * Tell the two activity results apart in onActivityResult.
         */
        const val REQUEST_PAYMENT = 1
        const val REQUEST_USER_INFO = 2
    }
}
