/*
 * Reads a reply holding a list of InvoiceVatRequest entries; the list is null when the server
 * sends no invoices key.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

/**
 * The customer's saved invoice details.
 */
class InvoiceResponse : BaseResponse() {
    @Expose
    @SerializedName("invoices")
    val invoices: List<InvoiceVatRequest>? = null
}
