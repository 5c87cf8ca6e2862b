/*
 * Supplies the reply fields that every model response extends, and turns the error and login
 * fields into boolean checks.
 */
package com.quavebex.dominos.io.models._base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What every server answer carries: an error with its visible text, whether the customer must
 * call the store, and which login the server asks for ("manual" or "auto").
 */
open class BaseResponse : Parcelable {
    @Expose
    @SerializedName("error")
    var error: ResponseError? = null

    /**
     * Stays false when the reply omits must_call.
     */
    @Expose
    @SerializedName("must_call")
    var mustCall: Boolean = false

    @Expose
    @SerializedName("login")
    var login: String? = null

    /**
     * Any error object counts, even one whose visible field is null, so {"error":{}} makes
     * isSuccess false.
     */
    val containsError: Boolean get() = error != null
    val isSuccess: Boolean get() = !containsError
    /**
     * Exact, case-sensitive comparisons: a null or any other login value makes both checks false.
     */
    val needsManualLogin: Boolean get() = login == "manual"
    val needsAutoLogin: Boolean get() = login == "auto"

    override fun describeContents(): Int = 0

    /**
     * A plain response is never parcelled: the subclasses that travel write their own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit
}

data class ResponseError(
    @Expose @SerializedName("visible") val visible: String? = null
)
