/*
 * Builds display text for a price, adding a euro value when one can be computed.
 */
package app.util

import android.content.Context
import androidx.annotation.StringRes
import com.quavebex.dominos.R

object PriceFormatter {
    /**
     * Fills the string with the price. With a euro rate, a numeric price also shows its euro
     * value.
     */
    fun format(context: Context, @StringRes stringRes: Int, price: String, euroRate: Double?): String {
        val text = context.getString(stringRes, price)
        // For example, price "12" with a rate of 2.0 gives a euro value of 6.0. A non-numeric
        // price, a null rate or a rate of zero or below returns the plain text.
        val euro = price.toDoubleOrNull()?.let { amount -> euroRate?.takeIf { it > 0 }?.let { amount / it } }
            ?: return text
        return context.getString(R.string.product_price_euro, text, euro)
    }
}
