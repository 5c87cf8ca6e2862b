/*
 * Carries a payment page between screens as a Parcelable. writeToParcel writes form and then
 * returnUrl, and the Parcel constructor reads them back in that same order, so the two must always
 * change together.
 */
package com.quavebex.dominos.io.models.jcc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payment page of an order: its HTML and the URL the page returns to when paid.
 */
data class JccForm(
    @Expose
    @SerializedName("form")
    val form: String?,
    @Expose
    @SerializedName("return_url")
    val returnUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(form)
        parcel.writeString(returnUrl)
    }

    /**
     * Zero, because the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up this object under the name CREATOR to rebuild a JccForm from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<JccForm> {
        override fun createFromParcel(parcel: Parcel): JccForm = JccForm(parcel)
        override fun newArray(size: Int): Array<JccForm?> = arrayOfNulls(size)
    }
}
