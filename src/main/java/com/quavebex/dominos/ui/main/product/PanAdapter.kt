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
import controllers.MenuController
import databinding.ListItemDoughBinding
import extensions.setOnSafeClick
import io.reactivex.subjects.a_2

class PanAdapter(private val product: Product?, private val menuController: MenuController) : BaseListAdapter<Pan>() {
    private val selectedPanSubject: a_2<Pan> = a_2.h()
    /**
     * The first choice is the default spec's default pan. Failing that, it is the pan for the
     * first combined pan size in the menu. It may still be null.
     */
    private var selectedPan: Pan? = product?.findDefaultSpec()?.findDefaultPan(menuController.menu) ?: menuController.menu.pansizes?.combined?.firstOrNull()?.findPan(menuController.menu)

    inner class PanViewHolder(itemView: ListItemDoughBinding) : BindingViewHolder<Pan>(itemView) {
        override fun bind(item: Pan?, position: Int) = bindPan(item, position)

        fun bindPan(pan: Pan?, position: Int) {
            (binding as ListItemDoughBinding).let { binding ->
                Glide.with(itemView.context)
                    .load(pan?.imageUrl)
                    .a0(null)
                    .into(binding.image)

                binding.disableContainer.visibility = if (pan?.isAvailable == false) View.VISIBLE else View.GONE
                binding.panName.text = pan?.panName
                binding.panDescription.text = pan?.panDescription

                binding.selectButton.let { button ->
                    button.isChecked = this@PanAdapter.getSelectedPan() == pan
                    button.setOnSafeClick { onSelectClicked(pan, this@PanAdapter) }
                }
            }

            itemView.setOnSafeClick {
                onItemClicked(pan, this@PanAdapter)
            }
        }

        // The button and the whole row emit the same selection. Null or unavailable pans emit
        // nothing.
        private fun onSelectClicked(pan: Pan?, adapter: PanAdapter) {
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

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Pan> {
        val binding = ListItemDoughBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PanViewHolder(binding)
    }

    /**
     * This does not notify the adapter. The caller must refresh the rows to move the check mark.
     */
    fun setSelectedPan(pan: Pan?) {
        this.selectedPan = pan
    }

    fun getSelectedPan() = selectedPan

    fun getSelectionSubject() = selectedPanSubject

    fun getProduct() = product

    fun getMenuController() = menuController

    /**
     * The spec is derived from the selected pan's combined entry. When no pan is selected, null is
     * passed to findSelectedSpec.
     */
    fun getSelectedSpec(): Spec? {
        return product?.findSelectedSpec(selectedPan?.findSelectedCombined(menuController.menu))
    }


}
