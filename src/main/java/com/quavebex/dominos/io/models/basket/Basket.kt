package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models.profile.Coupon

/**
 * What the checkout sends: the products with their quantities and prices, the chosen coupons,
 * payment method, tip and donation.
 */
data class Basket(
    @Expose @SerializedName("store_id") var storeId: String? = null,
    @Expose @SerializedName("items") val items: MutableList<DependentProduct> = mutableListOf(),
    @Expose @SerializedName("coupons") val coupons: MutableList<Coupon> = mutableListOf(),
    @Expose @SerializedName("payment_method") var paymentMethod: String? = null,
    @Expose @SerializedName("tip") var tip: String? = null,
    @Expose @SerializedName("donation") var donation: String? = null
)
