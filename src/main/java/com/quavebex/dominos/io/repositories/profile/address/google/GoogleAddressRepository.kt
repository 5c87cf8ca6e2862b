/*
 * Fetches a place from the Google API, either by coordinates or by address text, and returns the
 * response only when its status is OK. load narrows the untyped args and passes them to
 * fetchPlace. fetchPlace picks the API call by the args' subtype, awaits the deferred result and
 * turns any other status into an IllegalArgumentException.
 */
package com.quavebex.dominos.io.repositories.profile.address.google

import android.content.Context
import com.quavebex.dominos.io.models.google.GoogleResponse
import com.quavebex.dominos.io.network.google.GoogleApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class GoogleAddressRepository(
    private val apiInterface: GoogleApiInterface
): CoroutineRepository() {
    override suspend fun load(context: Context, args: Any?): GoogleResponse {
        // A null or non-GoogleArgs value fails this cast before any request is made.
        return fetchPlace(context, args as GoogleArgs)
    }

    protected suspend fun fetchPlace(context: Context, googleArgs: GoogleArgs): GoogleResponse {
        return coroutineScope {
            when (googleArgs) {
                is GoogleLatLngArgs -> {
                    val response = apiInterface.placeFromLatLngAsync(googleArgs.latLng, googleArgs.language, googleArgs.key).await()

                    // Only the exact string OK passes. Any other status throws with error.visible
                    // as the message, or Unknown when either is null.
                    if (response.status != "OK")
                        throw IllegalArgumentException(response.error?.visible ?: "Unknown")

                    response
                }
                is GoogleAddressArgs -> {
                    val response = apiInterface.placeFromAddressAsync(googleArgs.address, googleArgs.language, googleArgs.key).await()

                    if (response.status != "OK")
                        throw IllegalArgumentException(response.error?.visible ?: "Unknown")

                    response
                }
                else ->
                    throw IllegalArgumentException("Illegal argument for GoogleArgs")
            }
        }
    }
}
