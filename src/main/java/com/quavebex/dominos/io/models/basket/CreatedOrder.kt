/*
 * Holds the result of placing a basket order, as Gson reads it from JSON through the
 * @SerializedName keys, and lets it pass between Android components as a Parcelable. Parcelling
 * writes five strings and then five nested objects. Each nested object is preceded by an int flag
 * that is 0 for null and 1 when the object follows. getTotalWithTax adds the tax string to the
 * total string only when both are present.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.quavebex.dominos.io.models.jcc.JccForm

/**
 * Values stay as strings or nested objects, just as the JSON carried them; form is filled from
 * either a "form" or a "redirect" key, and total is a var so it can be replaced after parsing.
 */
data class CreatedOrder(
        @Expose
        @SerializedName("order_id")
        val orderId: String?,
        @Expose
        @SerializedName("store_name")
        val storeName: String?,
        @Expose
        @SerializedName("sub_total")
        var total: String?,
        @Expose
        @SerializedName("tax")
        val tax: String?,
        @Expose
        @SerializedName(value = "form", alternate = ["redirect"])
        val form: String?,
        @Expose
        @SerializedName("jcc_form")
        var jccForm: JccForm? = null,
        @Expose
        @SerializedName("dsk_data")
        var dskData: DskData? = null,
        @Expose
        @SerializedName("mypos_data")
        var myPosData: MyPosData? = null,
        @Expose
        @SerializedName("xmoney")
        val xMoney: Xmoney? = null,
        @Expose
        @SerializedName("iris")
        val iris: Iris? = null,
) : BasketResponse(), Parcelable {

    /**
     * Returns total unchanged when total or tax is null or empty; otherwise it parses both strings
     * as Double and returns their sum as text, so total "10.0" and tax "2.5" give "12.5", and a
     * non-numeric value throws NumberFormatException.
     */
    fun getTotalWithTax(): String? {
        return if (total.isNullOrEmpty() || tax.isNullOrEmpty()) {
            total
        } else {
            (total?.toDouble()?.plus(tax.toDouble())).toString()
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; each nested object is built
     * from the parcel only when its leading int flag is non-zero, otherwise the field stays null
     * and nothing more is consumed for it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else JccForm.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DskData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MyPosData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Xmoney.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Iris.CREATOR.createFromParcel(parcel),
    ) {
    }

    /**
     * The five strings go first and the nested objects after, and a reordering here without the
     * same change in the Parcel constructor would misread every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(storeName)
        parcel.writeString(total)
        parcel.writeString(tax)
        parcel.writeString(form)
        if (jccForm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            jccForm?.writeToParcel(parcel, flags)
        }
        if (dskData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dskData?.writeToParcel(parcel, flags)
        }
        if (myPosData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            myPosData?.writeToParcel(parcel, flags)
        }
        if (xMoney == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            xMoney?.writeToParcel(parcel, flags)
        }
        if (iris == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iris.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatedOrder> {
        override fun createFromParcel(parcel: Parcel): CreatedOrder {
            return CreatedOrder(parcel)
        }

        override fun newArray(size: Int): Array<CreatedOrder?> {
            return arrayOfNulls(size)
        }
    }
}
