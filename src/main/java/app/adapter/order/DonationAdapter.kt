/*
 * Binds donation options to checkbox rows, taking the label from value and the check state from
 * isSelected(), and reports a tapped option on selections.
 */
package app.adapter.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.ui.binding.ListItemDonationsBinding
import app.util.debounceClick
import com.quavebex.dominos.io.models.menu.DonationOption
import io.reactivex.subjects.PublishSubject

class DonationAdapter : BaseListAdapter() {
    val selections: PublishSubject<DonationOption> = PublishSubject.create()

    inner class DonationViewHolder(itemView: ListItemDonationsBinding) :
        BindingViewHolder(itemView) {
        override fun bind(`object`: Any?, index: Int) {
            bindDonation(`object` as DonationOption?, index)
        }

        fun bindDonation(donationOption: DonationOption?, index: Int) {
            // With a null item the recycled checkbox keeps its previous label, state and click
            // handler.
            donationOption?.let { donationOption ->
                val binding: ListItemDonationsBinding = getBinding() as ListItemDonationsBinding

                binding.checkBox.apply {
                    text = donationOption.value
                    isChecked = donationOption.isSelected()
                    // The listener is set again on every bind, so a recycled row emits the option
                    // it currently shows; the adapter does not change isSelected itself.
                    debounceClick(){
                        selections.onNext(donationOption)
                    }
                }
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ListItemDonationsBinding.inflate(
            layoutInflater, parent, false
        )
        return DonationViewHolder(binding)
    }
}
