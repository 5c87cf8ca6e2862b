/*
 * Models a store's menu from JSON and adds lookups that tie products, specs, pans and pan-size
 * combinations together by id. Each lookup scans its list and takes the first match, so with
 * duplicate ids the earlier entry wins. A null list anywhere on the path gives null instead of
 * throwing.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

/**
 * A store's menu for one delivery method: products with their specs, the pans and sizes, which
 * pan and size go together, and the checkout options.
 */
class Menu : BaseResponse() {
    @Expose @SerializedName("store_id") var storeId: String? = null
    @Expose @SerializedName("delivery_method") var deliveryMethod: String? = null
    @Expose @SerializedName("country") var country: String? = null
    /**
     * Read through getEuroRateForBG, which hides the rate for any country but BG.
     */
    @Expose @SerializedName("euro_rate") var euroRate: Double? = null
    @Expose @SerializedName("products") var products: List<Product>? = null
    @Expose @SerializedName("suggestions") var suggestions: List<Product>? = null
    @Expose @SerializedName("pans") var pans: List<Pan>? = null
    @Expose @SerializedName("sizes") var sizes: List<Size>? = null
    /**
     * The JSON nests the combinations under a combined key, which PanSizes maps.
     */
    @Expose @SerializedName("pansizes") var pansizes: PanSizes? = null
    @Expose @SerializedName("donations") var donations: List<DonationOption>? = null
    @Expose @SerializedName("tips") var tips: List<TipsOption>? = null
    @Expose @SerializedName("payment_methods") var paymentMethods: List<String>? = null
}

data class PanSizes(
    @Expose @SerializedName("combined") val combined: List<Combined>? = null
)

/**
 * One pan in one size, as the menu sells it.
 */
data class Combined(
    @Expose @SerializedName("pan_id") val panId: String? = null,
    @Expose @SerializedName("size_id") val sizeId: String? = null
)

/**
 * Null for every country other than "BG", even when euro_rate is set.
 */
fun Menu.getEuroRateForBG(): Double? = if (country == "BG") euroRate else null

/**
 * Takes the first spec flagged default; with none flagged it takes the first spec; null when specs
 * is null or empty.
 */
fun Product.findDefaultSpec(): Spec? = specs?.firstOrNull { it.isDefault } ?: specs?.firstOrNull()

/**
 * Null when no spec can be found or the chosen spec has no price.
 */
fun Product.findDefaultPrice(): String? = findDefaultSpec()?.price

/**
 * The spec sold as the given pan and size; none without a combination.
 */
fun Product.findSelectedSpec(combined: Combined?): Spec? =
    combined?.let { specs?.firstOrNull { spec -> spec.panId == it.panId && spec.sizeId == it.sizeId } }

/**
 * Finds this spec's own pan by id; null when the menu lists no pan with that id.
 */
fun Spec.findDefaultPan(menu: Menu): Pan? = menu.pans?.firstOrNull { it.id == panId }

/**
 * Same lookup as Spec.findDefaultPan, but keyed on the combination's pan id.
 */
fun Combined.findPan(menu: Menu): Pan? = menu.pans?.firstOrNull { it.id == panId }

/**
 * Takes the first combination listed for this pan, whatever its size, so a pan sold in several
 * sizes always resolves to the earliest listed one.
 */
fun Pan.findSelectedCombined(menu: Menu): Combined? = menu.pansizes?.combined?.firstOrNull { it.panId == id }
