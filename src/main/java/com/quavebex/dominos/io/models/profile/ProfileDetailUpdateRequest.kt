/*
 * Request body for a profile update, written under the snake_case keys shown;
 * ProfileDetailRepository also sends one that was kept waiting in the settings.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileDetailUpdateRequest(
    @Expose @SerializedName("first_name") val firstName: String? = null,
    @Expose @SerializedName("last_name") val lastName: String? = null,
    @Expose @SerializedName("email") val email: String? = null,
    @Expose @SerializedName("phone") val phone: String? = null
)
