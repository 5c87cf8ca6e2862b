/*
 * Exercises each repository against the stub server through the shared CoroutineRepository
 * contract: execute starts a call, state moves from LOADING to SUCCESS or FAILED, and results
 * holds the parsed answer. run and answer wrap that sequence. The tests cover a successful answer
 * from every repository, failures carrying the server's message, ErrorHelper's sorting of
 * unauthorized, service and connection errors, and that cancelling the handle leaves a call
 * without a result.
 */
package com.quavebex.dominos.io.repositories

import com.google.gson.Gson
import com.quavebex.dominos.R
import com.quavebex.dominos.Stub
import com.quavebex.dominos.awaitMain
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.DependentProduct
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.google.GoogleResponse
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.basket.BasketUpdateRequest
import com.quavebex.dominos.io.repositories.basket.CalculateBasketRequest
import com.quavebex.dominos.io.repositories.basket.UpSellRequest
import com.quavebex.dominos.io.repositories.invoices.FetchInvoicesRequest
import com.quavebex.dominos.io.repositories.invoices.InvoicesRepository
import com.quavebex.dominos.io.repositories.jcc.GetOrderRequest
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.main.AuthCallback
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.menu.LoadMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.profile.address.google.GoogleAddressArgs
import com.quavebex.dominos.io.repositories.profile.address.google.GoogleAddressRepository
import com.quavebex.dominos.io.repositories.profile.address.google.GoogleLatLngArgs
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRequestArgs
import com.quavebex.dominos.io.repositories.profile.coupon.ApplyCouponRequest
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.SaveProfileDetailRequest
import com.quavebex.dominos.io.repositories.profile.detail.SyncProfileDetailRequest
import com.quavebex.dominos.koin
import com.quavebex.dominos.retrofit
import app.controller.BasketController
import errors.ErrorHelper
import loading.LoadResult
import loading.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test, so every test starts from a reset server.
     */
    private val stub = Stub.fresh()

    private fun run(repository: CoroutineRepository, args: Any?): LoadResult {
        repository.execute(context, args)
        // The state is read after each looper step, so this returns as soon as the repository
        // posts SUCCESS or FAILED.
        awaitMain { repository.state.value?.state != LoadState.LOADING }
        return repository.state.value!!
    }

    private inline fun <reified T> answer(repository: CoroutineRepository, args: Any?): T {
        assertEquals(LoadState.SUCCESS, run(repository, args).state)
        // results is read untyped and cast to the caller's reified T, so a wrong T throws a
        // ClassCastException here.
        return repository.results<Any>().value as T
    }

    @Test
    fun addressLookupByLatLngAndByAddress() {
        val repository = koin<GoogleAddressRepository>()
        // The same repository answers both argument types, so the class of the argument picks the
        // lookup.
        val byLatLng = answer<GoogleResponse>(repository, GoogleLatLngArgs("35.17,33.36", "en", "key"))
        assertEquals("5 Makariou Ave, Nicosia", byLatLng.results!!.single().formattedAddress)
        val byAddress = answer<GoogleResponse>(repository, GoogleAddressArgs("athens", "en", "key"))
        assertEquals(37.9763, byAddress.results!!.single().lat!!, 0.0)

        // A lookup with no match, and one with an empty key, both end FAILED with the server's
        // message carried in error.
        val none = run(repository, GoogleAddressArgs("Atlantis", "en", "key"))
        assertEquals(LoadState.FAILED, none.state)
        assertEquals("No place matches Atlantis", none.error!!.message)
        assertEquals("The provided API key is invalid.", run(repository, GoogleLatLngArgs("1,1", "en", "")).error!!.message)
    }

    @Test
    fun consentLookupAnswersOrFails() {
        val repository = koin<ConsentRepository>()
        assertEquals(listOf("Email", "SMS"), answer<ConsentResponse>(repository, ConsentRequestArgs("marketing")).options)
        val failed = run(repository, ConsentRequestArgs("lottery"))
        assertEquals(LoadState.FAILED, failed.state)
        assertEquals("Unknown consent lottery", failed.error!!.message)
    }

    @Test
    fun checkoutRepositoriesReachTheStandIn() {
        val basket = Basket(storeId = "1", items = mutableListOf(DependentProduct(ids = listOf("p1"), price = 10.0, quantity = 2)),
            coupons = mutableListOf(Coupon(code = "PIZZA10")), paymentMethod = "jcc")
        val baskets = koin<BasketRepository>()
        // Two items at 10.0 with coupon PIZZA10 are expected to total 18.0.
        assertEquals(18.0, answer<CalculatedResponse>(baskets, CalculateBasketRequest(basket, false)).total!!, 0.001)
        assertEquals(listOf("p2", "p3"), answer<UpSellCheckOutResponse>(baskets, UpSellRequest(basket)).products!!.map { it.id })
        val order = answer<CreatedOrder>(baskets, BasketUpdateRequest(basket))
        // getTotalWithTax returns a Double string, so it is formatted to two decimals before
        // comparing.
        assertEquals("18.00", order.getTotalWithTax()!!.let { "%.2f".format(it.toDouble()) })
        // The same order is looked up twice: the stub reports pending on the first request and
        // paid on the second.
        assertEquals("pending", answer<JccResponse>(koin<JccRepository>(), GetOrderRequest(order.orderId!!)).get!!.status)
        assertEquals("paid", answer<JccResponse>(koin<JccRepository>(), GetOrderRequest(order.orderId!!)).get!!.status)

        assertEquals("Maria", answer<ProfileDetailResponse>(koin<ProfileDetailRepository>(), SyncProfileDetailRequest()).firstName)
        val update = ProfileDetailUpdateRequest("Eleni", "Georgiou", "eleni@example.com", "99000000")
        assertTrue(answer<ProfileDetailUpdateResponse>(koin<ProfileDetailRepository>(), SaveProfileDetailRequest(update)).isSuccess)
        // The saved first name must reach the stub's stored profile, not just the response.
        assertEquals("Eleni", stub.profile["first_name"])

        // ApplyCouponRequest is built with no arguments, so the expected code is toggled into the
        // shared BasketController first.
        koin<BasketController>().toggleCoupon(Coupon(code = "HALF"))
        assertEquals("HALF", answer<ProfileCouponResponse>(koin<CouponRepository>(), ApplyCouponRequest()).coupons!!.single().code)
        assertEquals("CY10012345X", answer<InvoiceResponse>(koin<InvoicesRepository>(), FetchInvoicesRequest()).invoices!!.single().vat)
        assertEquals("pickup", answer<Menu>(koin<MenuRepository>(), LoadMenuRequest("1", "pickup", "now")).deliveryMethod)

        var ran = false
        // Invoking the response's function sets ran, showing that the AuthCallback passed in is
        // the one handed back.
        answer<AutoSignInResponse>(koin<AuthRepository>(), AuthCallback { ran = true }).function()
        assertTrue(ran)
    }

    @Test
    fun failuresAreReportedWithTheirKind() {
        // An expired session makes the call fail in a way ErrorHelper treats as unauthorized and
        // not as a service error.
        stub.session = StubServer.Session.EXPIRED
        val unauthorized = run(koin<InvoicesRepository>(), FetchInvoicesRequest())
        assertEquals(LoadState.FAILED, unauthorized.state)
        assertTrue(ErrorHelper.handleUnauthorized(unauthorized.error!!) {})
        assertFalse(ErrorHelper.handleServiceError(unauthorized.error!!) {})

        stub.session = StubServer.Session.ACTIVE
        // Store 9 is refused by the stub; the error counts as a service error and its message is
        // the server's text.
        val closed = run(koin<MenuRepository>(), LoadMenuRequest("9", "delivery", "now"))
        assertTrue(ErrorHelper.handleServiceError(closed.error!!) {})
        assertEquals("Store 9 is not taking orders", ErrorHelper.getMessage(closed.error!!, context))

        // Port 1 on localhost refuses the connection, so getMessage falls back to the app's
        // connection-error string.
        val unreachable = MenuRepository(retrofit(Gson(), "http://127.0.0.1:1/").create(ApiInterface::class.java))
        val refused = run(unreachable, LoadMenuRequest("1", "delivery", "now"))
        assertEquals(context.getString(R.string.error_connection), ErrorHelper.getMessage(refused.error!!, context))
    }

    @Test
    fun cancelDropsTheRunningCall() {
        val repository = koin<InvoicesRepository>()
        repository.execute(context, FetchInvoicesRequest())
        // Cancelled right after execute, before the looper has run, so the answer is never
        // applied.
        repository.handle.cancel()
        // Fifty rounds of idling with short sleeps give any late result time to arrive; state must
        // stay LOADING and results stay null.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(LoadState.LOADING, repository.state.value!!.state)
        assertNull(repository.results<Any>().value)
        // The repository must still run normally after a cancel.
        assertEquals(LoadState.SUCCESS, run(repository, FetchInvoicesRequest()).state)
    }
}
