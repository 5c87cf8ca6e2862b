/*
 * Binds suggested products into rows with an image, a name and a price button, and emits the
 * product on selections when the button is tapped. Prices are formatted through PriceFormatter
 * from the default price and the rate taken from the menu that menuController holds.
 */
package app.adapter.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.controller.MenuController
import app.ui.binding.ListItemSuggestionBinding
import app.util.PriceFormatter
import app.util.debounceClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findDefaultPrice
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import io.reactivex.subjects.PublishSubject

class SuggestionAdapter(val menuController: MenuController) : BaseListAdapter() {
    val selections: PublishSubject<Product> = PublishSubject.create()

    inner class SuggestionViewHolder(itemView: ListItemSuggestionBinding) :
        BindingViewHolder(itemView) {
        override fun bind(`object`: Any?, index: Int) {
            bindProduct(`object`  as Product?, index)
        }

        fun bindProduct(p: Product?, index: Int) {
            val binding: ListItemSuggestionBinding = getBinding() as ListItemSuggestionBinding

            with (binding) {
                 // The placeholder shows until the image loads; fetched images are kept in the
                 // disk cache and drawn center-cropped without a transition.
                 Glide.with(itemView.context)
                    .load(p?.imageUrl)
                    .placeholder(R.drawable.margherita)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(productImage)

                productName.text = p?.name

                with(addButton) {
                    // The button text is the product_price string filled by PriceFormatter from
                    // the default price and getEuroRateForBG(); with a null product an empty
                    // string is passed as the price.
                    text = PriceFormatter.format(context,
                        R.string.product_price,
                        p?.let {
                            p.findDefaultPrice()
                        } ?: "",
                        menuController.getMenu().getEuroRateForBG())

                    // A null product still gets a listener, but it emits nothing.
                    debounceClick {
                        p?.let {
                            selections.onNext(p)
                        }
                    }
                }
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ListItemSuggestionBinding.inflate(
            layoutInflater, parent, false
        )
        return SuggestionViewHolder(binding)
    }
}
