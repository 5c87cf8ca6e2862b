/*
 * Binds tip options to buttons whose colors show whether each tip is selected, and emits a tapped
 * enabled tip on selections. A null item leaves the recycled button unchanged.
 */
package app.adapter.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.ui.binding.ListItemTipsBinding
import app.util.debounceClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.TipsOption
import io.reactivex.subjects.PublishSubject

class TipsAdapter : BaseListAdapter() {
    val selections: PublishSubject<TipsOption> = PublishSubject.create()

    inner class TipsViewHolder(itemView: ListItemTipsBinding) : BindingViewHolder(itemView) {

        override fun bind(`object`: Any?, index: Int) {
            bindTip(`object` as TipsOption?, index)
        }

        fun bindTip(tip: TipsOption?, index: Int) {
            tip?.let {
                with(getBinding() as ListItemTipsBinding) {
                    with(selectTipBtn) {
                        // Both branches below set the background and the text color, so a recycled
                        // button never keeps the other state's colors.
                        text = tip.getValue()
                        if (tip.isSelected()) {
                            // getColor is called with a null theme, so the plain color resources
                            // are used: red with white text when selected.
                            setBackgroundColor(itemView.resources.getColor(R.color.colorRed, null))
                            setTextColor(itemView.resources.getColor(R.color.colorWhite, null))
                        }
                        else {
                            // Unselected tips use the light red background with the primary text
                            // color.
                            setBackgroundColor(itemView.resources.getColor(R.color.colorRedLight, null))
                            setTextColor(itemView.resources.getColor(R.color.colorPrimary, null))
                        }

                        // Only enabled tips get a click listener; a disabled tip clears the one a
                        // recycled button may still hold.
                        if (tip.isEnabled()) {
                            // Emits the tip as it is; marking it selected and rebinding are not
                            // done here.
                            debounceClick(){
                                selections.onNext(tip)
                            }
                        } else {
                            setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ListItemTipsBinding.inflate(
            layoutInflater, parent, false
        )
        return TipsViewHolder(binding)
    }
}
