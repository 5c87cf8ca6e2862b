/*
 * Holds one optional VAT string that Gson maps to the "vat" key and that moves between Android
 * components as a Parcelable. writeToParcel writes only that string, and Creator reads it back
 * into the same single constructor slot, so both must change together.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.quavebex.dominos.io.models._base.BaseResponse

data class InvoiceVatRequest(
    @Expose @SerializedName("vat") val vat: String? = null
) : BaseResponse() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vat)
    }

    class Creator : Parcelable.Creator<InvoiceVatRequest> {
        override fun createFromParcel(parcel: Parcel): InvoiceVatRequest =
            InvoiceVatRequest(
                parcel.readString()
            )
        override fun newArray(size: Int): Array<InvoiceVatRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceVatRequest> = Creator()
    }
}
