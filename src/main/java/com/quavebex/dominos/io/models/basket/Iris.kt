package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import android.os.Parcel
import android.os.Parcelable

data class Iris(
    @a_2 @c_2("token")             var token: String?          = null,
    @a_2 @c_2("signature")         var signature: String?      = null,
    @a_2 @c_2("uuid")              var uuid: String?           = null,
    @a_2 @c_2("md")                var md: String?             = null,
    @a_2 @c_2("date_created")      var dateCreated: String?    = null,
    @a_2 @c_2("expiration_date")   var expirationDate: String? = null,
    @a_2 @c_2("amount")            var amount: String?         = null,
    @a_2 @c_2("status")            var status: String?         = null,
    @a_2 @c_2("callback_url")      var callbackUrl: String?    = null
): Parcelable {

    /**
     * This write order is the parcel layout. createFromParcel passes nine readString results to
     * the constructor by position, so this sequence must match the constructor's parameter order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(signature)
        parcel.writeString(uuid)
        parcel.writeString(md)
        parcel.writeString(dateCreated)
        parcel.writeString(expirationDate)
        parcel.writeString(amount)
        parcel.writeString(status)
        parcel.writeString(callbackUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Iris> {
        /**
         * A field added to Iris needs a write and a read at the same position. A mismatch shifts
         * every later value into the wrong property without any error.
         */
        override fun createFromParcel(parcel: Parcel): Iris {
            return Iris(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Iris?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Iris> = Creator()
    }
}
