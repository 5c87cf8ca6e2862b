/*
 * Maps a geocoding JSON answer onto Kotlin objects through Gson's SerializedName keys. Every field
 * defaults to null, so a key missing from the JSON stays null instead of failing the parse.
 */
package com.quavebex.dominos.io.models.google

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

/**
 * A geocoding answer: "OK" with its places, or another status with the error.
 */
class GoogleResponse : BaseResponse() {
    @Expose
    @SerializedName("status")
    var status: String? = null

    /**
     * Null, not an empty list, when the answer carries no results key.
     */
    @Expose
    @SerializedName("results")
    var results: List<GooglePlace>? = null
}

/**
 * A place whose JSON has no such keys keeps null in those fields.
 */
data class GooglePlace(
    @Expose @SerializedName("formatted_address") val formattedAddress: String? = null,
    @Expose @SerializedName("lat") val lat: Double? = null,
    @Expose @SerializedName("lng") val lng: Double? = null
)
