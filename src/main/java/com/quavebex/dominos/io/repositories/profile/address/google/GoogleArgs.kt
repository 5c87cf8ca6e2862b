/*
 * Defines the two geocoding requests, one for each GoogleApiInterface method; the class is sealed
 * so that a when over them can be exhaustive.
 */
package com.quavebex.dominos.io.repositories.profile.address.google

sealed class GoogleArgs

/**
 * latLng is "lat,lng".
 */
class GoogleLatLngArgs(val latLng: String, val language: String, val key: String) : GoogleArgs()

class GoogleAddressArgs(val address: String, val language: String, val key: String) : GoogleArgs()
