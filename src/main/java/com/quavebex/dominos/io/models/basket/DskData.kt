/*
 * Carries three optional strings under the JSON keys md_orderId, redirect and returnUrl, and
 * passes them through a Parcel as three strings written and read in the same order, so any added
 * field must take the same position in both the constructor and writeToParcel.
 */
package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DskData(
    @Expose
    @SerializedName("md_orderId")
    val mdOrderId: String?,
    @Expose
    @SerializedName("redirect")
    val redirect: String?,
    @Expose
    @SerializedName("returnUrl")
    val returnUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mdOrderId)
        parcel.writeString(redirect)
        parcel.writeString(returnUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DskData> {
        override fun createFromParcel(parcel: Parcel): DskData {
            return DskData(parcel)
        }

        override fun newArray(size: Int): Array<DskData?> {
            return arrayOfNulls(size)
        }
    }
}
