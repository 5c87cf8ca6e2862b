/*
 * Keeps one mutable basket and changes it in place as coupons and products are picked. Coupons go
 * in and out of the coupon list by equality. Products are matched by their id list and counted.
 * clear() swaps in a fresh basket that keeps only the store id.
 */
package app.controller

import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.DependentProduct
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.profile.Coupon

/**
 * Holds the basket the checkout sends, and takes what the checkout's lists select.
 */
class BasketController {
    var basket = Basket()
        private set

    fun getCoupons(): List<Coupon> = basket.coupons

    /**
     * Adds the coupon, or removes it when the basket already holds it.
     */
    fun toggleCoupon(coupon: Coupon) {
        // remove returns false only when no equal coupon is present, and that is the only case
        // that adds. If the list holds duplicates, one call removes just one copy.
        if (!basket.coupons.remove(coupon)) basket.coupons.add(coupon)
    }

    /**
     * Adds one of the product, at its default price; a product already in the basket gets one
     * more.
     */
    fun addProduct(product: Product) {
        // A product with a null id gives an empty list, so it matches the first item whose ids are
        // empty.
        val index = basket.items.indexOfFirst { it.ids == listOfNotNull(product.id) }
        if (index >= 0) {
            val item = basket.items[index]
            // Example: an item with quantity 2 becomes 3, and a null quantity counts as 0 and
            // becomes 1. The item is replaced by a copy at the same index, so the order of items
            // is kept.
            basket.items[index] = item.copy(quantity = (item.quantity ?: 0) + 1)
        } else {
            // The price is the default spec's price text parsed as a double. It is null when there
            // is no default spec or when the text, such as "abc", is not a number.
            basket.items.add(
                DependentProduct(
                    productName = product.name,
                    ids = listOfNotNull(product.id),
                    price = product.findDefaultSpec()?.price?.toDoubleOrNull(),
                    quantity = 1
                )
            )
        }
    }

    fun clear() {
        // Everything except the store id is dropped, including coupons and items.
        basket = Basket(storeId = basket.storeId)
    }
}
