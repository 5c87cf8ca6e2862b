/*
 * Models a product, the specs it is sold in, and the pans and sizes those specs point to by id.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * specs is null, not empty, when the JSON omits it, and the spec lookups in Menu.kt then return
 * null.
 */
data class Product(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("specs") val specs: List<Spec>? = null
)

/**
 * One way a product is sold: a pan in a size, at a price.
 */
data class Spec(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("pan_id") val panId: String? = null,
    @Expose @SerializedName("size_id") val sizeId: String? = null,
    @Expose @SerializedName("price") val price: String? = null,
    @Expose @SerializedName("default") val isDefault: Boolean = false
)

/**
 * isAvailable is true when the JSON omits the key.
 */
data class Pan(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("name") val panName: String? = null,
    @Expose @SerializedName("description") val panDescription: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("available") val isAvailable: Boolean = true
)

/**
 * size is the size's kind ("Large", "Medium", ...), sizeName the text shown.
 */
data class Size(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("size") val size: String? = null,
    @Expose @SerializedName("name") val sizeName: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("available") val isAvailable: Boolean = true
)
