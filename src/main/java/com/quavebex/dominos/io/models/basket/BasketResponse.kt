/*
 * Gives basket replies a common type with two variants: totals computed by the server, and
 * products offered at checkout.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

open class BasketResponse : BaseResponse()

/**
 * The server's totals for the basket it was sent.
 */
class CalculatedResponse : BasketResponse() {
    /**
     * Each total stays null when the reply omits it, so callers must handle a missing amount.
     */
    @Expose
    @SerializedName("sub_total")
    var subTotal: Double? = null

    @Expose
    @SerializedName("discount")
    var discount: Double? = null

    @Expose
    @SerializedName("total")
    var total: Double? = null
}

class UpSellCheckOutResponse : BasketResponse() {
    @Expose
    @SerializedName("products")
    var products: List<UpSellCheckOutProduct>? = null
}

/**
 * All fields are optional, so a product with no image arrives with image set to null.
 */
data class UpSellCheckOutProduct(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("image") val image: String? = null
)
