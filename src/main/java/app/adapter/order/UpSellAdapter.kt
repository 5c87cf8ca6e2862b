/*
 * Shows upsell products as display-only rows with an image and a name; unlike the other checkout
 * adapters it has no selections subject and sets no click listener.
 */
package app.adapter.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.ui.binding.ListItemUpsellCheckoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.UpSellCheckOutProduct

class UpSellAdapter : BaseListAdapter() {

    inner class UpSellViewHolder(itemView: ListItemUpsellCheckoutBinding) :
        BindingViewHolder(itemView) {
        override fun bind(`object`: Any?, index: Int) {
            // The cast throws a ClassCastException if an item of another type is put into this
            // adapter's list.
            bindUpSell(`object` as UpSellCheckOutProduct?, index)
        }

        fun bindUpSell(upsellProduct: UpSellCheckOutProduct?, index: Int) {
            with(getBinding() as ListItemUpsellCheckoutBinding) {
                // Loads the image into productImage with the margherita placeholder, center crop,
                // no transition animation and full disk caching.
                Glide.with(itemView.context)
                    .load(upsellProduct?.image)
                    .placeholder(R.drawable.margherita)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(productImage)

                // A null item sets the name to null, which a TextView shows as empty, so the old
                // name is cleared rather than kept.
                productName.text = upsellProduct?.name
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ListItemUpsellCheckoutBinding.inflate(
            layoutInflater, parent, false
        )
        return UpSellViewHolder(binding)
    }
}
