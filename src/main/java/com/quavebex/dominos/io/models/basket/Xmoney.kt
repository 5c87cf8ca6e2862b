/*
 * Moves the payment request and its customer and order parts between Gson and Android Parcels.
 * Each class writes its fields in a fixed order, and its Parcel constructor reads them back in
 * that same order. The CREATOR companion of each class builds instances for the platform.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The card gateway's payment request for an order: where to post it and the order data.
 */
data class Xmoney(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("order_data") val orderData: XmoneyOrderData? = null
) : Parcelable {
    /**
     * Reads url, then the presence int. A 0 yields null without reading further, and any other
     * value reads the order data that follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else XmoneyOrderData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // The nested writer has no null marker of its own, so this 0 or 1 tells the reader whether
        // order data follows. For example, a null orderData leaves just url and 0 in the parcel.
        if (orderData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Xmoney> {
        override fun createFromParcel(parcel: Parcel): Xmoney = Xmoney(parcel)
        override fun newArray(size: Int): Array<Xmoney?> = arrayOfNulls(size)
    }
}

data class XmoneyCustomer(
    @Expose @SerializedName("identifier") val identifier: String? = null,
    @Expose @SerializedName("email") val email: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    /**
     * Writes identifier, then email; readers must use this same order, or the two values swap
     * silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<XmoneyCustomer> {
        override fun createFromParcel(parcel: Parcel): XmoneyCustomer = XmoneyCustomer(parcel)
        override fun newArray(size: Int): Array<XmoneyCustomer?> = arrayOfNulls(size)
    }
}

data class XmoneyOrder(
    @Expose @SerializedName("orderId") val orderId: String? = null,
    @Expose @SerializedName("amount") val amount: String? = null,
    @Expose @SerializedName("currency") val currency: String? = null
) : Parcelable {
    /**
     * Reads orderId, amount and currency in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(amount)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<XmoneyOrder> {
        override fun createFromParcel(parcel: Parcel): XmoneyOrder = XmoneyOrder(parcel)
        override fun newArray(size: Int): Array<XmoneyOrder?> = arrayOfNulls(size)
    }
}
