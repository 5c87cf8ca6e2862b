/*
 * Holds order data that Gson maps from the OrderID, Amount, product and quantity keys, plus three
 * fields without Gson annotations that still travel through the parcel. writeToParcel and Creator
 * write and read all seven values by position, so their orders must match.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MyPosData(
    @Expose @SerializedName("OrderID")   val orderId: String?,
    @Expose @SerializedName("Amount")    val amount: String?,
    @Expose @SerializedName("product")   val product: String?,
    @Expose @SerializedName("quantity")  val quantity: String?,
                                         var storeCardAfterPayment: Boolean = false,
                                         var token: String? = null,
                                         var cardEmail: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(amount)
        parcel.writeString(product)
        parcel.writeString(quantity)
        // Parcel has no boolean write here, so the flag goes out as an int, 1 for true and 0 for
        // false.
        parcel.writeInt(if (storeCardAfterPayment) 1 else 0)
        parcel.writeString(token)
        parcel.writeString(cardEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyPosData> {
        /**
         * Reads in the same order as writeToParcel; the fifth read is the int flag, and any
         * nonzero value becomes true, so moving the boolean in one method but not the other shifts
         * every later string.
         */
        override fun createFromParcel(parcel: Parcel): MyPosData = MyPosData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<MyPosData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPosData> = Creator()
    }
}
