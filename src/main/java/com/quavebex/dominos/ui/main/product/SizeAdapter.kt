/*
 * Lists pizza sizes. Each row shows a remote image or, without one, a bundled drawable chosen by
 * the size name, along with the size name and an overlay for unavailable sizes. The row whose
 * position equals selectedIndex is drawn with its views disabled, which serves as the selected
 * look. Taps on available sizes emit the row position on selectionSubject. The adapter never
 * writes mutableSelectedIndex itself, so the owner must set it and rebind for the highlight to
 * move.
 */
package com.quavebex.dominos.ui.main.product

import app.adapter.BaseListAdapter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Size
import app.ui.binding.ListItemSizeBinding
import app.util.debounceClick
import io.reactivex.subjects.PublishSubject

class SizeAdapter : BaseListAdapter() {
    /**
     * Emits tapped positions only to current subscribers, with no replay.
     */
    private val selectedIndexSubject: PublishSubject<Int> = PublishSubject.create()
    val selectedIndex: LiveData<Int> get() = mutableSelectedIndex
    /**
     * It is created lazily holding 0, so row 0 is drawn as selected until the owner posts another
     * index.
     */
    val mutableSelectedIndex by lazy { createSelectedIndex() }
    private fun createSelectedIndex(): MutableLiveData<Int> = MutableLiveData<Int>(0)
    val selectionSubject: PublishSubject<Int> get() = selectedIndexSubject

    inner class SizeViewHolder(itemView: ListItemSizeBinding) : BindingViewHolder(itemView) {
        /**
         * The layout's original text colours are captured once per holder, so a recycled row can
         * drop the out_of_stock colour it got for an earlier size.
         */
        private val sizeNameColors = itemView.sizeName.textColors

        override fun bind(obj: Any?, index: Int) = bindSize(obj as Size?, index)

        fun bindSize(size: Size?, position: Int) {
            (getBinding() as ListItemSizeBinding).let { binding ->
                /* Bind Overlay View */
                binding.overlayView.visibility = if (size?.isAvailable == false) View.VISIBLE else View.GONE

                /* Bind Image Icon */
                binding.image.let { image ->
                    size?.imageUrl?.let { url ->
                        Glide.with(image.context)
                            .load(url)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image)
                    } ?: run {
                        // This fallback runs only when imageUrl is null; a size name not in
                        // getSizeImageRes sets no image.
                        getSizeImageRes(size)?.let { image.setImageResource(it) }
                    }

                    // A row is disabled only when it is the selected one. For example, with
                    // selectedIndex 2, position 2 gets false and position 0 gets true; a null
                    // value leaves every row enabled.
                    image.isEnabled = this@SizeAdapter.selectedIndex.value?.let { selected ->
                        selected == position
                    }?.not() ?: true

                    // The white filter is applied on every bind so that a recycled holder loses
                    // any out_of_stock tint before it is checked again below.
                    image.colorFilter = image.context.resources.getColor(R.color.white, null).let { color ->
                        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    if (size?.isAvailable == false) {
                        image.colorFilter = image.context.resources.getColor(R.color.out_of_stock, null).let { color ->
                            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                }

                /* Bind Size Container */
                binding.container.let { container ->
                    container.isEnabled = this@SizeAdapter.selectedIndex.value?.let { selected ->
                        selected == position
                    }?.not() ?: true
                }

                /* Bind Size Name */
                binding.sizeName.let { sizeName ->
                    sizeName.text = size?.sizeName
                    sizeName.isEnabled = this@SizeAdapter.selectedIndex.value?.let { selected ->
                        selected == position
                    }?.not() ?: true

                    // Both branches are needed because holders are recycled: an available size
                    // must restore the colours captured in sizeNameColors.
                    if (size?.isAvailable == false) {
                        sizeName.setTextColor(sizeName.context.resources.getColor(R.color.out_of_stock, null))
                    } else {
                        sizeName.setTextColor(sizeNameColors)
                    }
                }
            }

            /* OnClick Listener */
            itemView.debounceClick {
                onSizeClicked(size, this@SizeAdapter, position)
            }
        }

        /**
         * "Jumbo" uses the same drawable as "Brooklyn"; any other name, or a null size, yields
         * null.
         */
        private fun getSizeImageRes(size: Size?) = size?.size?.let {
            when (it) {
                "Large" -> R.drawable.large
                "Medium" -> R.drawable.medium
                "Brooklyn" -> R.drawable.brooklyn
                "Jumbo" -> R.drawable.brooklyn
                else -> null
            }
        }

        private fun onSizeClicked(
            size: Size?,
            adapter: SizeAdapter,
            position: Int
        ) {
            // Null or unavailable sizes emit nothing, since isAvailable must be exactly true.
            if (size?.isAvailable == true)
                adapter.selectionSubject.onNext(position)
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ListItemSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SizeViewHolder(binding)
    }
}
