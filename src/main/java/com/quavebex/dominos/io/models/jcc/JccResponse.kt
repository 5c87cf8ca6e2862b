/*
 * Maps the answer about an order's payment state; the get key holds the order itself.
 */
package com.quavebex.dominos.io.models.jcc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

/**
 * The payment state of an order.
 */
class JccResponse : BaseResponse() {
    @Expose
    @SerializedName("get")
    var get: JccOrder? = null

    /**
     * False when get or its status is null; only the exact lowercase "pending" counts as pending.
     */
    val isJccTransactionPending: Boolean get() = get?.status == "pending"
}

data class JccOrder(
    @Expose @SerializedName("order_id") val orderId: String? = null,
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("amount") val amount: String? = null
)
