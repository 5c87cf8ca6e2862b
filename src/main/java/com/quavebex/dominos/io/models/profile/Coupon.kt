/*
 * Models a coupon together with the error or warning the server attached to it, plus helpers that
 * check which of the two is present.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Coupon(
    @Expose @SerializedName("code") val code: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("error") val couponError: String? = null,
    @Expose @SerializedName("warning") val couponWarning: String? = null,
    @Expose @SerializedName("expiration_day") val expirationDay: String? = null
)

/**
 * An empty error string counts as no error, the same as null.
 */
fun Coupon.getContainsError(): Boolean = !couponError.isNullOrEmpty()

/**
 * True when either text is non-empty; for example error "" with warning "x" gives true.
 */
fun Coupon.getContainsErrorOrWarning(): Boolean = getContainsError() || !couponWarning.isNullOrEmpty()

/**
 * The error when there is one, else the warning.
 */
fun Coupon.getErrorOrWarning(): String? = if (getContainsError()) couponError else couponWarning
