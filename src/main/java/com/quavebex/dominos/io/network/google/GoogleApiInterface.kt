/*
 * Both methods call the same endpoint and differ only in the query key, latlng or address. The
 * language and the API key travel as query parameters on every call.
 */
package com.quavebex.dominos.io.network.google

import com.quavebex.dominos.io.models.google.GoogleResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The geocoding service: an address for a "lat,lng", or places for an address.
 */
interface GoogleApiInterface {
    @GET("geocode/json")
    fun placeFromLatLngAsync(
        @Query("latlng") latLng: String,
        @Query("language") language: String,
        @Query("key") key: String
    ): Deferred<GoogleResponse>

    @GET("geocode/json")
    fun placeFromAddressAsync(
        @Query("address") address: String,
        @Query("language") language: String,
        @Query("key") key: String
    ): Deferred<GoogleResponse>
}
