/*
 * Describes a saved payment card, mapped to JSON through Gson and moved between Android components
 * as a Parcelable. writeToParcel writes the fields in constructor order and CREATOR reads them
 * back in that same order. Each nullable non-string field gets a leading presence int, so null
 * survives the round trip.
 */
package com.quavebex.dominos.io.models.creditCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CreditCard(
        @field:Expose
        @field:SerializedName("type")
        val type: String?,

        @field:Expose
        @field:SerializedName("token")
        val token: String?,

        @field:Expose
        @field:SerializedName("last_digits")
        val lastDigit: String,

        @field:Expose
        @field:SerializedName("expiration_month")
        val expirationMonth: String,

        @field:Expose
        @field:SerializedName("expiration_year")
        val expirationYear: String,

        @field:Expose
        @field:SerializedName("gateway")
        var gateway: String?= "EVERYPAY",

        @field:SerializedName("name")
        var name: String?,

        @field:SerializedName("type")
        var cardTypeCode: CardType?,

        @field:SerializedName("icon")
        var icon: Int?,

        var isSelected: Boolean? = false,

        var isPreSelected: Boolean? = false
        ) : Parcelable {

    override fun describeContents()  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(token)
        // lastDigit, expirationMonth and expirationYear are non-null, so the reader asserts them
        // with !!, and a parcel without them throws.
        parcel.writeString(lastDigit)
        parcel.writeString(expirationMonth)
        parcel.writeString(expirationYear)
        parcel.writeString(gateway)
        parcel.writeString(name)

        if (cardTypeCode== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The enum is stored by constant name and restored with CardType.valueOf. A parcel
            // holding a name that is no longer a constant fails with IllegalArgumentException.
            parcel.writeString(cardTypeCode!!.name)
        }

        if (icon== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(icon!!)
        }

        // A Boolean? takes two ints: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0. The reader maps the second int back with != 0, which keeps all three states.
        if (isSelected== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected == true) 1 else 0)
        }

        if (isPreSelected== null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPreSelected == true) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<CreditCard> {
            // Arguments are evaluated left to right, so each flag read by readInt is consumed just
            // before the value it guards.
            override fun createFromParcel(parcel: Parcel): CreditCard = CreditCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(), if (parcel.readInt() == 0) null else CardType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
        }
    }
}
