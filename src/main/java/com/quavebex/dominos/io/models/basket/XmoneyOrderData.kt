/*
 * Carries a key, customer, order, transaction mode and return address, mapped to JSON through Gson
 * and passed between Android components as a Parcelable. writeToParcel and CREATOR must stay in
 * step: both handle the fields in one fixed order, with an int flag before each nested object.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class XmoneyOrderData(

	@field:Expose
	@field:SerializedName("publicKey")
	var publicKey: String? = null,

	@field:Expose
	@field:SerializedName("customer")
	var xMoneyCustomer: XmoneyCustomer? = null,

	@field:Expose
	@field:SerializedName("order")
	var xMoneyOrder: XmoneyOrder? = null,

	@field:Expose
	@field:SerializedName("cardTransactionMode")
	var cardTransactionMode: String? = null,

	@field:Expose
	@field:SerializedName("backUrl")
	var backUrl: String? = null,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(publicKey)

		// A 0 flag marks a null customer and 1 a present one; the reader checks this flag before
		// handing the parcel to XmoneyCustomer.CREATOR.
		if (xMoneyCustomer == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			xMoneyCustomer?.writeToParcel(parcel, flags)
		}

		if (xMoneyOrder == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			xMoneyOrder?.writeToParcel(parcel, flags)
		}
		parcel.writeString(cardTransactionMode)
		parcel.writeString(backUrl)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<XmoneyOrderData> {
			// Kotlin evaluates these arguments left to right, so the reads follow the write order
			// exactly.
			override fun createFromParcel(parcel: Parcel) = XmoneyOrderData(
					parcel.readString(),
					if (parcel.readInt() == 0) null else XmoneyCustomer.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else XmoneyOrder.CREATOR.createFromParcel(parcel),
					parcel.readString(), parcel.readString()
			)

			override fun newArray(size: Int) = arrayOfNulls<XmoneyOrderData>(size)
		}
	}
}
