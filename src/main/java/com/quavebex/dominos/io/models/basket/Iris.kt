/*
 * Carries nine optional strings that Gson maps to the snake_case keys in their annotations, and
 * passes them between Android components as a Parcelable. All fields are var, so a holder can fill
 * them in after construction. writeToParcel and Creator.createFromParcel exchange the fields
 * purely by position, so adding, removing or reordering a field needs the same change in both.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Iris(
    @Expose @SerializedName("token")             var token: String?          = null,
    @Expose @SerializedName("signature")         var signature: String?      = null,
    @Expose @SerializedName("uuid")              var uuid: String?           = null,
    @Expose @SerializedName("md")                var md: String?             = null,
    @Expose @SerializedName("date_created")      var dateCreated: String?    = null,
    @Expose @SerializedName("expiration_date")   var expirationDate: String? = null,
    @Expose @SerializedName("amount")            var amount: String?         = null,
    @Expose @SerializedName("status")            var status: String?         = null,
    @Expose @SerializedName("callback_url")      var callbackUrl: String?    = null
): Parcelable {

    /**
     * Writes each field in declaration order; a null field is written as a null string, which
     * readString hands back as null.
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
        override fun createFromParcel(parcel: Parcel): Iris {
            // Passes the nine reads positionally to the constructor, so the nth read fills the nth
            // field, token first and callbackUrl last.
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
