/*
 * Binds payment methods into checkout rows with an icon, a title, a subtitle and a checkbox,
 * choosing each text from the method's type and from menuController.isEnabled(). A checkbox tap
 * refreshes all rows and emits the method on selections; the checked state is read back from
 * isSelected on the next bind.
 */
package app.adapter.order

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.controller.BasketController
import app.controller.MenuController
import app.ui.binding.ItemListCheckoutPaymentMethodBinding
import app.util.debounceClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations
import io.reactivex.subjects.PublishSubject

class PaymentMethodAdapter(val basketController: BasketController, val menuController: MenuController) : BaseListAdapter() {
    val selections: PublishSubject<PaymentMethod> = PublishSubject.create()

    inner class PaymentMethodViewHolder(itemView: ItemListCheckoutPaymentMethodBinding) :
        BindingViewHolder(itemView) {
        override fun bind(`object`: Any?, index: Int) {
            bindPaymentMethod(`object` as PaymentMethod?, index)
        }

        fun bindPaymentMethod(paymentMethod: PaymentMethod?, index: Int) {
            val binding: ItemListCheckoutPaymentMethodBinding = getBinding() as ItemListCheckoutPaymentMethodBinding

            with(binding) {
                // Only cash gets the cash icon; every other type, null included, shows the card
                // icon.
                icon.setImageResource(if (paymentMethod?.isCash() == true) {
                    R.drawable.ic_payment_cash
                } else if (paymentMethod?.isPos() == true) {
                    R.drawable.ic_payment_card
                } else {
                    R.drawable.ic_payment_card
                })
                // A JCCPay method gets jcc_pay_delivery; for the rest, isEnabled() picks the POS
                // or card in-store string, and otherwise cc_pay_delivery.
                title.text = title.context.getString(if (paymentMethod?.isJCCPay() == true) {
                    if (menuController.isEnabled()) R.string.jcc_pay_delivery else R.string.jcc_pay_delivery
                } else {
                    if (menuController.isEnabled()) {
                        if (paymentMethod?.isPos() == true) R.string.pick_up_pos_in_store else R.string.pick_up_cc_in_store
                    } else {
                        R.string.cc_pay_delivery
                    }
                })

                // Checks run cash, then POS, then isEnabled(); for example, a card method with
                // isEnabled() false falls through to payment_credit_description.
                subtitle.text = subtitle.context.getString(
                    if (paymentMethod?.isCash() == true) {
                        if (menuController.isEnabled()) R.string.static_cash_pickup else R.string.payment_cash_description
                    } else if (paymentMethod?.isPos() == true) {
                        R.string.payment_pos_description
                    } else if (menuController.isEnabled()) {
                        R.string.checkout_pickup_jcc
                    } else {
                        R.string.payment_credit_description
                    }
                )

                // A null method or a null isSelected leaves the box unchecked.
                checkBox.isChecked = paymentMethod?.isSelected?.value == true

                checkBox.debounceClick(){
                    // This only schedules a rebind of every row, which runs on a later layout
                    // pass, after the handler has emitted below.
                    notifyDataSetChanged()
                    paymentMethod?.let {
                        // A credit-card method is switched to the JCC variation in place before it
                        // is emitted, so subscribers and later binds see the changed object.
                        if (paymentMethod.isCreditCard()) {
                            paymentMethod.paymentMethod = PaymentVariations.JCC
                        }
                        selections.onNext(paymentMethod)
                    }
                }
            }
        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ItemListCheckoutPaymentMethodBinding.inflate(
            layoutInflater, parent, false
        )
        return PaymentMethodViewHolder(binding)
    }
}
