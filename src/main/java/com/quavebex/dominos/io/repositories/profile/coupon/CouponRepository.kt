/*
 * Applies the basket's coupons. The request carries nothing, and the codes are read from
 * BasketController only when load runs, so every coupon toggled before execute is included.
 */
package com.quavebex.dominos.io.repositories.profile.coupon

import android.content.Context
import app.controller.BasketController
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

/**
 * Applies the coupons chosen in the basket.
 */
class ApplyCouponRequest

class CouponRepository(
    private val apiInterface: ApiInterface,
    private val basketController: BasketController
) : CoroutineRepository() {
    /**
     * Coupons without a code are left out, and with none left an empty array is sent.
     */
    override suspend fun load(context: Context, args: Any?): ProfileResponse = when (args) {
        is ApplyCouponRequest -> apiInterface.applyCouponsAsync(basketController.getCoupons().mapNotNull { it.code }).await()
        else -> throw IllegalArgumentException("Illegal argument for CouponRepository")
    }
}
