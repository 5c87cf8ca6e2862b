/*
 * Binds checkout coupons into rows that show a description, a status message or a warning, and a
 * selection icon, and emits a coupon on selections when its icon is tapped. Whether a coupon
 * counts as chosen is read from basketController at bind time, so an icon changes only when its
 * row is bound again.
 */
package app.adapter.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.controller.BasketController
import app.ui.binding.ItemListCheckoutCouponBinding
import app.user.UserController
import app.util.debounceClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.getContainsError
import com.quavebex.dominos.io.models.profile.getContainsErrorOrWarning
import com.quavebex.dominos.io.models.profile.getErrorOrWarning
import io.reactivex.subjects.PublishSubject

class CouponAdapter(val basketController: BasketController,
                    val userController: UserController
) : BaseListAdapter() {
    val selections: PublishSubject<Coupon> = PublishSubject.create()

    inner class CouponViewHolder(itemView: ItemListCheckoutCouponBinding) :
        BindingViewHolder(itemView) {
        override fun bind(`object`: Any?, index: Int) {
            bindCoupon(`object` as Coupon?, index)
        }

        fun bindCoupon(coupon: Coupon?, index: Int) {
            val binding: ItemListCheckoutCouponBinding = getBinding() as ItemListCheckoutCouponBinding

            // A null item leaves the recycled row showing whatever it showed before.
            coupon?.let {
                binding.description.text = coupon.description

                with (binding.message) {
                    // Text priority: an error shows couponError; otherwise a known expirationDay
                    // gives the coupon_valid string, a space and the day; otherwise the text is
                    // empty.
                    text = if (coupon.getContainsError()) {
                        coupon.couponError
                    } else if (coupon.expirationDay != null) {
                        resources.getString(R.string.coupon_valid) + " " + coupon.expirationDay
                    } else {
                        ""
                    }
                    // The message hides whenever the warning below is shown, so the two views are
                    // never visible together.
                    visibility = if (text.isNullOrEmpty()|| coupon.getContainsErrorOrWarning()) View.GONE else View.VISIBLE
                }

                with (binding.warning) {
                    visibility = if (coupon.getContainsErrorOrWarning()) View.VISIBLE else View.GONE
                    text = coupon.getErrorOrWarning()
                }
                val iconView = binding.icon
                // Membership uses the list's contains, so it depends on Coupon equality; a null
                // coupon list counts as not selected.
                if (basketController.getCoupons()?.contains(coupon) == true) {
                    iconView.setImageResource(if (coupon.getContainsErrorOrWarning()) {
                        R.drawable.ic_coupon_selected_yellow
                    } else {
                        R.drawable.ic_coupon_selected
                    })
                } else {
                    iconView.setImageResource(R.drawable.ic_coupon_unselected)
                }

                // Tapping only reports the coupon; this adapter itself changes neither the basket
                // nor the icon.
                iconView.debounceClick(500L){
                    selections.onNext(coupon)
                }
            }

        }
    }

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ItemListCheckoutCouponBinding.inflate(
            layoutInflater, parent, false
        )
        return CouponViewHolder(binding)
    }
}
