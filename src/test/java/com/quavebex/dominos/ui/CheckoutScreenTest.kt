/*
 * Drives the checkout activity end to end against the stub server. Each test gets a fresh server,
 * a newly set-up activity, its viewModel and the shared BasketController, and the init block waits
 * until totals, basket items and three upsell rows are on screen before any test body runs. Tests
 * then act through views or viewModel calls and use awaitMain to wait for the text, toast, dialog
 * or started activity that should follow. They cover totals after selections, the card payment
 * round trip, error reporting, retries after session changes, cancellation when the screen is
 * destroyed, and screens opened later.
 */
package com.quavebex.dominos.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.controller.BasketController
import com.quavebex.dominos.R
import com.quavebex.dominos.Stub
import com.quavebex.dominos.awaitMain
import com.quavebex.dominos.io.models.basket.DependentProduct
import com.quavebex.dominos.io.repositories.invoices.InvoicesRepository
import com.quavebex.dominos.koin
import com.quavebex.dominos.saveUserInfo
import com.quavebex.dominos.status
import com.quavebex.dominos.toastAfter
import com.quavebex.dominos.ui.main.checkout.CheckoutActivity
import com.quavebex.dominos.ui.main.payment.JccWebViewActivity
import com.quavebex.dominos.ui.main.product.ProductActivity
import loading.LoadResult
import loading.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class CheckoutScreenTest {
    /**
     * Must be reset before the activity is built, because setup starts the screen's loading calls
     * at once.
     */
    private val stub = Stub.fresh()
    private val controller = Robolectric.buildActivity(CheckoutActivity::class.java).setup()
    private val activity = controller.get()
    private val viewModel = activity.viewModel
    private val basket = koin<BasketController>()

    init {
        awaitMain { text(R.id.totals).isNotEmpty() && text(R.id.basket_items).isNotEmpty() && list(R.id.upsell).childCount == 3 }
    }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
    private fun list(id: Int) = activity.requireViewById<RecyclerView>(id)
    private fun row(id: Int, position: Int): View {
        // RecyclerView binds only the rows it lays out, so the row is scrolled into view and the
        // layout awaited before its view holder exists.
        list(id).scrollToPosition(position)
        awaitMain { list(id).findViewHolderForAdapterPosition(position) != null }
        return list(id).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsWhatTheScreenLoads() {
        assertEquals("Maria Ioannou maria@example.com", text(R.id.profile))
        // The basket starts empty, so every total is zero.
        assertEquals("Subtotal 0.00, discount 0.00, total 0.00", text(R.id.totals))
        assertEquals("CY10012345X", text(R.id.basket_items))
        assertEquals("May we contact you about marketing?\nEmail\nSMS", text(R.id.consent))
        assertEquals(listOf(2, 3, 1, 2, 3), listOf(R.id.coupons, R.id.tips, R.id.donations, R.id.suggestions, R.id.payment_methods).map { list(it).adapter!!.itemCount })
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progress).visibility)
        // Feeding LOADING then SUCCESS straight to the observer must leave the progress hidden and
        // the window touchable again.
        viewModel.menuLoadResult.onChanged(LoadResult(LoadState.LOADING, null))
        viewModel.menuLoadResult.onChanged(LoadResult(LoadState.SUCCESS, null))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progress).visibility)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @Test
    fun selectionsReachTheBasketAndTheTotals() {
        row(R.id.suggestions, 0).requireViewById<View>(R.id.add_button).performClick()
        // Worked totals: the first suggestion gives 12.50, the second coupon halves it to 6.25,
        // the second tip adds 2.00 for 8.25, and the first donation adds 1.00 for 9.25.
        awaitMain { text(R.id.totals).endsWith("total 12.50") }
        row(R.id.coupons, 1).requireViewById<View>(R.id.icon).performClick()
        awaitMain { text(R.id.totals).endsWith("total 6.25") }
        assertEquals("HALF", basket.getCoupons().single().code)
        row(R.id.tips, 1).performClick()
        awaitMain { text(R.id.totals).endsWith("total 8.25") }
        row(R.id.donations, 0).requireViewById<View>(R.id.check_box).performClick()
        awaitMain { text(R.id.totals).endsWith("total 9.25") }
        // The payment method is checked at once without awaitMain, so selecting it must update the
        // basket synchronously.
        row(R.id.payment_methods, 2).requireViewById<View>(R.id.check_box).performClick()
        assertEquals("jcc", basket.basket.paymentMethod)
    }

    @Test
    fun aCardOrderOpensThePaymentPageAndItsResultFetchesTheOrder() {
        basket.basket.items += DependentProduct(ids = listOf("p1"), price = 20.0, quantity = 1)
        basket.basket.paymentMethod = "jcc"
        activity.requireViewById<View>(R.id.place_order).performClick()
        awaitMain { text(R.id.status).startsWith("Order ORD-1") }
        // The return URL from the order response is passed to the payment page as its url extra.
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(JccWebViewActivity::class.java.name, page.intent.component!!.className)
        assertEquals("http://127.0.0.1/jcc/return/ORD-1", page.intent.getStringExtra("url"))
        // A RESULT_OK carrying the order id is what starts the order look-up.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, Intent().putExtra("order_id", "ORD-1"))
        // The first look-up finds the payment pending: the basket is cleared and the order fetched again.
        awaitMain { text(R.id.status) == "Order ORD-1 is paid" }
        assertTrue(basket.basket.items.isEmpty())
        // Only one order exists, so the second look-up reused ORD-1 rather than placing a new
        // order.
        assertEquals(listOf("ORD-1"), stub.orders.keys.toList())
    }

    @Test
    fun orderAndPaymentErrorsAreShown() {
        // An empty basket is reported as a toast.
        assertEquals("Your basket is empty", toastAfter { viewModel.updateBasket(basket.basket) })
        basket.basket.items += DependentProduct(ids = listOf("p1"), price = 250.0, quantity = 1)
        viewModel.updateBasket(basket.basket)
        // An order above the limit is reported as a dialog, not a toast.
        awaitMain { ShadowDialog.getLatestDialog() != null }
        assertEquals("Orders over 200.00 are taken by phone", ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text)

        basket.basket.items[0] = DependentProduct(ids = listOf("p1"), price = 150.0, quantity = 1)
        basket.basket.paymentMethod = "jcc"
        viewModel.updateBasket(basket.basket)
        awaitMain { text(R.id.status).startsWith("Order ORD-1") }
        // A declined payment and an unknown order id each end in a toast with the server's text.
        assertEquals("The card payment was declined", toastAfter { viewModel.fetchOrder("ORD-1") })
        assertEquals("No order ORD-9", toastAfter { viewModel.fetchOrder("ORD-9") })
    }

    @Test
    fun failedCallsAreRetriedOrReported() {
        // With an expired session the calculation still succeeds and the stub's session is ACTIVE
        // afterwards, so the session was renewed and the call retried.
        stub.session = StubServer.Session.EXPIRED
        basket.basket.items += DependentProduct(ids = listOf("p1"), price = 4.0, quantity = 1)
        viewModel.calculateBasket(basket.basket)
        awaitMain { text(R.id.totals).endsWith("total 4.00") }
        assertEquals(StubServer.Session.ACTIVE, stub.session)

        // A closed store shows the generic service-error string, while signed-out and ended
        // sessions show the login prompt.
        assertEquals(activity.getString(R.string.error_service), toastAfter { viewModel.loadMenu("9", "delivery", "now") })
        stub.session = StubServer.Session.SIGNED_OUT
        assertEquals(activity.getString(R.string.login_required), toastAfter { viewModel.calculateBasket(basket.basket) })
        stub.session = StubServer.Session.ENDED
        assertEquals(activity.getString(R.string.login_required), toastAfter { viewModel.calculateBasket(basket.basket) })
        // A session in RENEWING still lets the calculation reach SUCCESS, and the totals then
        // show.
        stub.session = StubServer.Session.RENEWING
        viewModel.calculateBasket(basket.basket)
        awaitMain { koin<com.quavebex.dominos.io.repositories.basket.BasketRepository>().state.value!!.state == LoadState.SUCCESS }
        assertEquals("Subtotal 4.00, discount 0.00, total 4.00", text(R.id.totals))
    }

    @Test
    fun emptyInvoicesOnlyHideProgress() {
        // basket_items is cleared beforehand so any write would show; an empty invoice list must
        // only hide the progress.
        stub.invoices.clear()
        activity.requireViewById<View>(R.id.progress).visibility = View.VISIBLE
        activity.requireViewById<TextView>(R.id.basket_items).text = ""
        viewModel.loadInvoices()
        awaitMain { activity.requireViewById<View>(R.id.progress).visibility == View.GONE }
        assertEquals("", text(R.id.basket_items))
    }

    @Test
    fun profileUpdateEndsCheckoutOrShowsItsError() {
        // The update button ends checkout; an invalid email then makes the server's validation
        // message appear as a toast.
        activity.requireViewById<View>(R.id.update_profile).performClick()
        awaitMain { text(R.id.status) == activity.getString(R.string.checkout_done) }
        viewModel.updateProfileDetail(com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest(email = "nobody"))
        awaitMain { ShadowToast.getTextOfLatestToast() == "nobody is not an email address" }
    }

    @Test
    fun clearingTheViewModelCancelsItsCalls() {
        // The stand-in answers nothing while the test holds it: the call still runs when the screen goes.
        synchronized(stub) {
            viewModel.loadInvoices()
            controller.pause().stop().destroy()
        }
        // Once the lock is released the answer can arrive, yet the state stays LOADING and the
        // view reference is gone, so clearing the ViewModel cancelled the call.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(LoadState.LOADING, koin<InvoicesRepository>().state.value!!.state)
        assertNull(viewModel.getView<Any>())
    }

    @Test
    fun yourDetailsOpensTheUserInfoScreenWhoseSaveReloadsTheProfile() {
        activity.requireViewById<View>(R.id.your_details).performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The intent the checkout screen started is reused so the user-info screen sees its
        // extras.
        val info = saveUserInfo("eleni@example.com", opened.intent)
        awaitMain { shadowOf(info).resultCode == Activity.RESULT_OK }
        // The result is handed back by hand, since Robolectric does not pass results between
        // activities.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        awaitMain { text(R.id.profile) == "Eleni Georgiou eleni@example.com" }
    }

    @Test
    fun aTapOnASuggestionOpensItsProductScreen() {
        // The second suggestion is p3, whose product screen shows Cola.
        row(R.id.suggestions, 1).requireViewById<View>(R.id.product_name).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("p3", intent.getStringExtra(ProductActivity.EXTRA_PRODUCT_ID))
        val product = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        assertEquals("Cola", product.requireViewById<TextView>(R.id.product_name).text)
    }

    @Test
    fun aScreenOpenedLaterShowsNoAnswerToAnEarlierCall() {
        val saved = saveUserInfo("eleni@example.com")
        awaitMain { status(saved) == saved.getString(R.string.profile_updated) }
        // A second user-info screen must not show the first one's success status; it shows only
        // its own validation error.
        val next = saveUserInfo("eleni")
        assertEquals("", status(next))
        awaitMain { status(next) == "eleni is not an email address" }

        basket.basket.items += DependentProduct(ids = listOf("p1"), price = 20.0, quantity = 1)
        basket.basket.paymentMethod = "jcc"
        activity.requireViewById<View>(R.id.place_order).performClick()
        awaitMain { shadowOf(activity).nextStartedActivityForResult != null }
        // A checkout screen opened after the payment page was started shows no status and starts
        // no payment page of its own.
        val again = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        awaitMain { again.requireViewById<TextView>(R.id.totals).text.isNotEmpty() }
        assertEquals("", status(again))
        assertNull(shadowOf(again).nextStartedActivityForResult)
    }
}
