/*
 * Declares the backend endpoints for Retrofit, which builds the implementation and resolves each
 * relative path against its base URL. Each method returns a Deferred at once, and the repositories
 * await it to get the parsed answer or the failure. The request and answer types here are the same
 * ones the repositories pass through CoroutineRepository.
 */
package com.quavebex.dominos.io.network

import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's backend. Every call answers through the coroutine call adapter; a non-2xx answer
 * fails the Deferred with retrofit2.HttpException.
 */
interface ApiInterface {
    @POST("auth/auto")
    fun autoSignInAsync(): Deferred<AutoSignInResponse>

    /**
     * The basket goes as the JSON body, and refresh is sent as the query value true or false.
     */
    @POST("basket/calculate")
    fun calculateBasketAsync(@Body basket: Basket, @Query("refresh") refresh: Boolean): Deferred<CalculatedResponse>

    @POST("basket/upsell")
    fun upSellAsync(@Body basket: Basket): Deferred<UpSellCheckOutResponse>

    @POST("orders")
    fun createOrderAsync(@Body basket: Basket): Deferred<CreatedOrder>

    @GET("profile")
    fun getProfileAsync(): Deferred<ProfileDetailResponse>

    @PUT("profile")
    fun updateProfileAsync(@Body request: ProfileDetailUpdateRequest): Deferred<ProfileDetailUpdateResponse>

    /**
     * The body is a JSON array holding only the coupon codes.
     */
    @POST("coupons/apply")
    fun applyCouponsAsync(@Body codes: List<String>): Deferred<ProfileCouponResponse>

    @GET("invoices")
    fun getInvoicesAsync(): Deferred<InvoiceResponse>

    /**
     * orderId is URL-encoded into the path, because Retrofit's Path encodes by default.
     */
    @GET("jcc/orders/{orderId}")
    fun getJccOrderAsync(@Path("orderId") orderId: String): Deferred<JccResponse>

    /**
     * All three parameters are non-null Kotlin types, so every call sends all three query values.
     */
    @GET("menu")
    fun getMenuAsync(
        @Query("store_id") storeId: String,
        @Query("delivery_method") deliveryMethod: String,
        @Query("time") time: String
    ): Deferred<Menu>

    /**
     * consentId is URL-encoded into the path, as with orderId above.
     */
    @GET("consents/{consentId}")
    fun getConsentAsync(@Path("consentId") consentId: String): Deferred<ConsentResponse>
}
