/*
 * Lists the pan choices for a product. Each row shows the pan's image, name and description, an
 * overlay when it is unavailable, and a check when it equals the adapter's selectedPan. Taps on an
 * available pan are only emitted on selectedPanSubject; the adapter never changes selectedPan
 * itself. The owner must call setSelectedPan and rebind the rows for the check to move, and can
 * then map the choice back to a product spec with getSelectedSpec.
 */
package com.quavebex.dominos.ui.main.product

import app.adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quavebex.dominos.io.models.menu.Pan
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Spec
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.menu.findPan
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSelectedSpec
import app.controller.MenuController
import app.ui.binding.ListItemDoughBinding
import app.util.debounceClick
import io.reactivex.subjects.PublishSubject

class PanAdapter(private val product: Product?, private val menuController: MenuController) : BaseListAdapter() {
    /**
     * As a PublishSubject, it only delivers taps that happen after a subscriber attaches; earlier
     * taps are not replayed.
     */
    private val selectedPanSubject: PublishSubject<Pan> = PublishSubject.create()
    /**
     * The product's default spec supplies the default pan. Without a product or default, the first
     * combined pan-size entry of the menu is resolved to a pan instead. The selection stays null
     * if both lookups fail.
     */
    private var selectedPan: Pan? = product?.findDefaultSpec()?.findDefaultPan(menuController.getMenu()) ?: menuController.getMenu().pansizes?.combined?.firstOrNull()?.findPan(menuController.getMenu())

    inner class PanViewHolder(itemView: ListItemDoughBinding) : BindingViewHolder(itemView) {
        override fun bind(obj: Any?, index: Int) = bindPan(obj as Pan?, index)

        fun bindPan(pan: Pan?, position: Int) {
            (getBinding() as ListItemDoughBinding).let { binding ->
                Glide.with(itemView.context)
                    .load(pan?.imageUrl)
                    .listener(null)
                    .into(binding.image)

                binding.disableContainer.visibility = if (pan?.isAvailable == false) View.VISIBLE else View.GONE
                binding.panName.text = pan?.panName
                binding.panDescription.text = pan?.panDescription

                binding.selectButton.let { button ->
                    button.isChecked = this@PanAdapter.getSelectedPan() == pan
                    button.debounceClick { onSelectClicked(pan, this@PanAdapter) }
                }
            }

            // Tapping anywhere on the row has the same effect as the select button.
            itemView.debounceClick {
                onItemClicked(pan, this@PanAdapter)
            }
        }

        private fun onSelectClicked(pan: Pan?, adapter: PanAdapter) {
            // Null or unavailable pans are ignored, so subscribers only ever receive available
            // pans.
            if (pan != null && pan.isAvailable) {
                adapter.getSelectionSubject().onNext(pan)
            }
        }

        private fun onItemClicked(pan: Pan?, adapter: PanAdapter) {
            if (pan != null && pan.isAvailable) {
                adapter.getSelectionSubject().onNext(pan)
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ListItemDoughBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PanViewHolder(binding)
    }

    /**
     * Nothing is notified or rebound here; the rows' checks only change when the owner refreshes
     * the list.
     */
    fun setSelectedPan(pan: Pan?) {
        this.selectedPan = pan
    }

    fun getSelectedPan() = selectedPan

    fun getSelectionSubject() = selectedPanSubject

    fun getProduct() = product

    fun getMenuController() = menuController

    fun getSelectedSpec(): Spec? {
        // The selected pan is resolved to its combined menu entry, and the product spec matching
        // that entry is returned. The result is null when there is no product or no selection.
        return product?.findSelectedSpec(selectedPan?.findSelectedCombined(menuController.getMenu()))
    }


}
