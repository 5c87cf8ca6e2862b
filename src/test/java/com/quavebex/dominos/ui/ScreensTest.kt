/*
 * Drives three screens under Robolectric against the stub from Stub.fresh(): saving user info
 * through each session state, the card-payment web page's handling of its return URL, and the
 * product screen's size and pan choice built from a loaded menu. Each test sets the stub's state
 * to choose the server answer it wants. It then waits with awaitMain before asserting on views,
 * activity results or the stub's stored profile.
 */
package com.quavebex.dominos.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.controller.MenuController
import com.quavebex.dominos.R
import com.quavebex.dominos.Stub
import com.quavebex.dominos.awaitMain
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.basket.CalculateBasketRequest
import com.quavebex.dominos.io.repositories.menu.LoadMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.koin
import com.quavebex.dominos.saveUserInfo
import com.quavebex.dominos.status
import com.quavebex.dominos.toastAfter
import com.quavebex.dominos.ui.main.payment.JccWebViewActivity
import com.quavebex.dominos.ui.main.product.ProductActivity
import loading.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * JUnit creates a new ScreensTest for each test method, so each test gets its own Stub.fresh()
     * and sees no profile or session change made by another.
     */
    private val stub = Stub.fresh()

    @Test
    fun userInfoUpdatesTheProfileOrShowsItsError() {
        val saved = saveUserInfo("eleni@example.com")
        awaitMain { status(saved) == saved.getString(R.string.profile_updated) }
        // The stub's PUT /profile overwrites first_name, last_name, email and phone together, so
        // the first-name check shows that the whole form was sent, not only the email.
        assertEquals("Eleni", stub.profile["first_name"])

        // An email without '@' is refused with a 200 answer carrying error.visible, and the screen
        // is expected to show that exact text as its status.
        val refused = saveUserInfo("eleni")
        awaitMain { status(refused) == "eleni is not an email address" }

        // While EXPIRED, every call except /auth/auto gets a 401, and /auth/auto is the only route
        // that sets the session back to ACTIVE, so the expected success means the save went
        // through after a renewal.
        stub.session = StubServer.Session.EXPIRED
        val retried = saveUserInfo("eleni@example.org")
        awaitMain { status(retried) == retried.getString(R.string.profile_updated) }
        assertEquals("eleni@example.org", stub.profile["email"])

        // ENDED answers calls with 401 and makes /auth/auto ask for a manual login. The expected
        // outcome is a login_required toast, an empty status, a cancelled result and the email
        // still at the value saved above.
        stub.session = StubServer.Session.ENDED
        lateinit var ended: Activity
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_required), toastAfter { ended = saveUserInfo("eleni@example.net") })
        assertEquals("", status(ended))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ended).resultCode)
        assertEquals("eleni@example.org", stub.profile["email"])
    }

    /**
     * setup() takes the activity through create, start and resume with the HTML to show, the order
     * id to hand back and the URL that ends the payment.
     */
    private fun paymentPage(data: String?) = Robolectric.buildActivity(
        JccWebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), JccWebViewActivity::class.java)
            .putExtra("data", data).putExtra("order_id", "ORD-7").putExtra("url", "https://pay.test/return")
    ).setup().get()

    /**
     * A minimal main-frame GET that carries only a URL, which is enough to feed the web view
     * client's shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun paymentPageFinishesOnItsReturnUrlOnly() {
        val page = paymentPage("<html><body>Pay</body></html>")
        val webView = page.requireViewById<WebView>(R.id.web_view)
        assertEquals("<html><body>Pay</body></html>", shadowOf(webView).lastLoadDataWithBaseURL.data)
        val client = shadowOf(webView).webViewClient
        // Same path as the return URL but with a query added; the page must stay open, so only the
        // exact URL string counts as the return.
        client.shouldInterceptRequest(webView, request("https://pay.test/return?x=1"))
        assertFalse(page.isFinishing)
        client.shouldInterceptRequest(webView, request("https://pay.test/return"))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The order id passed in the intent comes back in the result intent, so the caller can
        // tell which order the payment belongs to.
        assertEquals("ORD-7", shadowOf(page).resultIntent.getStringExtra("order_id"))

        // With null data nothing is loaded into the web view, and the back button closes the page
        // with RESULT_CANCELED.
        val blank = paymentPage(null)
        assertNull(shadowOf(blank.requireViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL)
        blank.requireViewById<View>(R.id.back_button).performClick()
        assertTrue(blank.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank).resultCode)
    }

    @Test
    fun productScreenShowsSizesAndPansAndMovesTheChoice() {
        val menus = koin<MenuRepository>()
        // The stub serves store 2 with the thin pan marked unavailable, while store 1 offers both
        // pans.
        menus.execute(RuntimeEnvironment.getApplication(), LoadMenuRequest("2", "delivery", "now"))
        awaitMain { menus.results<Menu>().value != null }
        // The product screen is opened only after the loaded menu has been given to
        // MenuController.
        koin<MenuController>().setMenu(menus.results<Menu>().value!!)
        val controller = Robolectric.buildActivity(ProductActivity::class.java, Intent().putExtra(ProductActivity.EXTRA_PRODUCT_ID, "p2")).setup()
        val product = controller.get()
        val sizes = product.requireViewById<RecyclerView>(R.id.sizes)
        val pans = product.requireViewById<RecyclerView>(R.id.pans)
        fun sizeImage(position: Int) = sizes.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<ImageView>(R.id.image)
        fun pan(position: Int) = pans.findViewHolderForAdapterPosition(position)!!.itemView
        // The stub menu has two sizes and two pans, so two rows in each list means both lists are
        // bound.
        awaitMain { sizes.childCount == 2 && pans.childCount == 2 }
        assertEquals("Pepperoni", product.requireViewById<TextView>(R.id.product_name).text)
        // The stub prices spec i of a product at its base price plus i. For p2 (12.5) the default
        // spec is index 0, classic medium, so 12.50 is shown.
        assertEquals("12.50", product.requireViewById<TextView>(R.id.spec).text)
        // The chosen size is drawn disabled, so at start the first size is the current choice.
        assertFalse(sizeImage(0).isEnabled)

        sizes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // After Large is tapped, the disabled state moves from row 0 to row 1.
        awaitMain { !sizeImage(1).isEnabled && sizeImage(0).isEnabled }
        // Store 2 sells no thin pan: tapping it changes nothing.
        pan(1).performClick()
        awaitMain { true }
        assertTrue(pan(0).requireViewById<RadioButton>(R.id.select_button).isChecked)
        // The thin row stays covered by its disable container, and the classic radio button stays
        // checked.
        assertEquals(View.VISIBLE, pan(1).requireViewById<View>(R.id.disable_container).visibility)

        val baskets = koin<BasketRepository>()
        // The request is sent and the screen destroyed while the monitor of stub is held. The
        // check below expects the repository to still report LOADING after the activity that
        // started the request is gone.
        synchronized(stub) {
            baskets.execute(product, CalculateBasketRequest(Basket(), false))
            controller.pause().stop().destroy()
        }
        // The pause gives any answer time to arrive, so the LOADING check is not just an early
        // read.
        Thread.sleep(300)
        awaitMain { true }
        assertEquals(LoadState.LOADING, baskets.state.value!!.state)
    }
}
