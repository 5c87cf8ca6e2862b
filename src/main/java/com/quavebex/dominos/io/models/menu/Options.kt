/*
 * Models the tip and donation choices a menu offers; selected is a var so the checkout screen can
 * flip it in place on the same objects.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DonationOption(
    @Expose @SerializedName("value") val value: String? = null,
    @Expose @SerializedName("selected") var selected: Boolean = false
) {
    fun isSelected() = selected
}

/**
 * amount and enabled are private and read through getValue and isEnabled; enabled is true when the
 * JSON omits it.
 */
data class TipsOption(
    @Expose @SerializedName("value") private val amount: String? = null,
    @Expose @SerializedName("selected") var selected: Boolean = false,
    @Expose @SerializedName("enabled") private val enabled: Boolean = true
) {
    fun getValue() = amount
    fun isSelected() = selected
    fun isEnabled() = enabled
}
