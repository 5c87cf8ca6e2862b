/*
 * Describes a product line tied to a basket, with its offers, prices, quantity and display flags,
 * as Gson reads it from JSON, and carries it between Android components as a Parcelable. Nullable
 * numbers and booleans go into the parcel as an int presence flag, 0 for null and 1 for present,
 * followed by the value. Booleans themselves are written as the ints 1 or 0. The Parcel
 * constructor must read the ten fields in the same order that writeToParcel writes them, or every
 * later field is misread.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DependentProduct(
        @Expose
        @SerializedName("offer")
        var offer: List<String>? = null,
        @Expose
        @SerializedName("old_price")
        val oldPrice: Double? = null,
        @Expose
        @SerializedName("price")
        val price: Double? = null,
        @Expose
        @SerializedName("quantity")
        var quantity: Int? = null,
        @Expose
        @SerializedName("product_name")
        val productName: String? = null,
        @Expose
        @SerializedName("ids")
        val ids: List<String>? = null,
        @Expose
        @SerializedName("rem_quantity_func")
        val remQuantityFunc: Boolean? = false,
        @Expose
        @SerializedName("rem_remove_func")
        val remRemoveFunc: Boolean? = false,
        @Expose
        @SerializedName("text_color")
        val textColor: String? = null,
        @Expose
        @SerializedName("bag")
        val bag: Boolean? = null,
) : Parcelable {


    /**
     * A Boolean flagged as present is read with a second readInt, so false round-trips as the pair
     * 1, 0, true as 1, 1, and null as a single 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList pairs with createStringArrayList on the read side, which gives back null
        // for a list that was written as null.
        parcel.writeStringList(offer)
        if (oldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oldPrice)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because quantity is a var, so Kotlin does not smart-cast it to
            // non-null after the check above.
            parcel.writeInt(quantity!!)
        }
        parcel.writeString(productName)
        parcel.writeStringList(ids)
        if (remQuantityFunc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (remQuantityFunc) 1 else 0)
        }
        if (remRemoveFunc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (remRemoveFunc) 1 else 0)
        }
        parcel.writeString(textColor)
        if (bag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (bag) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DependentProduct> {
        override fun createFromParcel(parcel: Parcel): DependentProduct {
            return DependentProduct(parcel)
        }

        override fun newArray(size: Int): Array<DependentProduct?> {
            return arrayOfNulls(size)
        }
    }
}
