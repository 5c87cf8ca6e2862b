/*
 * Robolectric tests that bind rows of each list adapter and check what a row shows and which taps
 * reach the adapter's selection subject. Each test fills an adapter, makes a fresh view holder
 * under a shared FrameLayout, binds one position, then reads the row's views by id. Taps are
 * gathered by subscribing a list before any click, so the expected list proves both which rows
 * emit and in what order. Controllers are new in every test and, where rows depend on the menu,
 * are loaded with a hand-built Menu first.
 */
package app.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.order.CouponAdapter
import app.adapter.order.DonationAdapter
import app.adapter.order.PaymentMethodAdapter
import app.adapter.order.SuggestionAdapter
import app.adapter.order.TipsAdapter
import app.adapter.order.UpSellAdapter
import app.controller.BasketController
import app.controller.MenuController
import app.user.UserController
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.models.basket.UpSellCheckOutProduct
import com.quavebex.dominos.io.models.menu.Combined
import com.quavebex.dominos.io.models.menu.DonationOption
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Pan
import com.quavebex.dominos.io.models.menu.PanSizes
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Size
import com.quavebex.dominos.io.models.menu.Spec
import com.quavebex.dominos.io.models.menu.TipsOption
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.ui.main.product.PanAdapter
import com.quavebex.dominos.ui.main.product.SizeAdapter
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * Wraps the app context in AppTheme so themed attributes resolve when rows inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * One parent is reused for every holder the tests create.
     */
    private val parent = FrameLayout(context)

    /** Binds position of items in a new row, as the list does. */
    private fun BaseListAdapter.row(items: List<Any?>, position: Int = 0): View {
        // toMutableList copies because replaceItems takes a MutableList while tests pass read-only
        // lists; each call replaces the whole list.
        replaceItems(items.toMutableList())
        // A new holder every time, so a row carries no state from an earlier bind unless a test
        // rebinds one holder on purpose, as the tips and sizes tests do.
        return onCreateViewHolder(parent, 0).also { onBindViewHolder(it, position) }.itemView
    }

    /**
     * Subscribes at once and returns the live list, so it must be called before the clicks it is
     * meant to record.
     */
    private fun <T : Any> PublishSubject<T>.taken() = mutableListOf<T>().also { list -> subscribe { list += it } }
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE
    /**
     * Robolectric's shadow records which resource the drawable was made from, so icons can be
     * compared by resource id.
     */
    private fun ImageView.resource() = shadowOf(drawable).createdFromResId
    private fun color(id: Int) = context.getColor(id)

    @Test
    fun couponsShowTheirMessageWarningAndSelection() {
        val basket = BasketController()
        val adapter = CouponAdapter(basket, UserController())
        val failing = Coupon("A", "Ten off", couponError = "Expired")
        val expiring = Coupon("B", "Half", expirationDay = "2027-01-31")
        val warned = Coupon("C", "Drink", couponWarning = "Not with offers")
        // Toggling puts failing and expiring in the basket; warned stays out, which the unselected
        // icon on row 2 confirms.
        basket.toggleCoupon(failing)
        basket.toggleCoupon(expiring)
        val items = listOf(failing, expiring, warned)
        val taps = adapter.selections.taken()

        adapter.row(items, 0).run {
            assertEquals("Ten off", text(R.id.description))
            assertFalse(shown(R.id.message))
            // An error takes the warning slot and hides the message, even though this coupon is
            // selected.
            assertEquals("Expired", text(R.id.warning))
            // A selected coupon with an error gets the yellow selected icon; row 1, selected
            // without an error, gets the plain one.
            assertEquals(R.drawable.ic_coupon_selected_yellow, requireViewById<ImageView>(R.id.icon).resource())
        }
        adapter.row(items, 1).run {
            // The message is the coupon_valid string, a space, then the coupon's expiration day.
            assertEquals(context.getString(R.string.coupon_valid) + " 2027-01-31", text(R.id.message))
            assertTrue(shown(R.id.message))
            assertFalse(shown(R.id.warning))
            assertEquals(R.drawable.ic_coupon_selected, requireViewById<ImageView>(R.id.icon).resource())
            requireViewById<View>(R.id.icon).performClick()
        }
        adapter.row(items, 2).run {
            assertFalse(shown(R.id.message))
            assertEquals("Not with offers", text(R.id.warning))
            assertEquals(R.drawable.ic_coupon_unselected, requireViewById<ImageView>(R.id.icon).resource())
        }
        // Only the icon on row 1 was tapped, so the subject carries just that coupon object.
        assertEquals(listOf(expiring), taps)
    }

    @Test
    fun donationsShowTheirValueAndState() {
        val adapter = DonationAdapter()
        val option = DonationOption("2.00", selected = true)
        val taps = adapter.selections.taken()
        (adapter.row(listOf(option)) as CompoundButton).run {
            assertEquals("2.00", text)
            assertTrue(isChecked)
            performClick()
        }
        // The tap emits the option object itself.
        assertEquals(listOf(option), taps)
    }

    @Test
    fun paymentMethodsFollowTheirKindAndPickUp() {
        val menu = MenuController()
        val adapter = PaymentMethodAdapter(BasketController(), menu)
        // Binds a one-item list of the given kind and returns its title and subtitle texts.
        fun texts(kind: PaymentVariations) = adapter.row(listOf(PaymentMethod(kind))).let { it.text(R.id.title) to it.text(R.id.subtitle) }
        fun strings(title: Int, subtitle: Int) = context.getString(title) to context.getString(subtitle)

        // No menu has been set yet, so these are the delivery texts.
        assertEquals(strings(R.string.cc_pay_delivery, R.string.payment_cash_description), texts(PaymentVariations.CASH))
        assertEquals(strings(R.string.jcc_pay_delivery, R.string.payment_credit_description), texts(PaymentVariations.JCC))
        // With PICK_UP as the delivery method the same kinds switch to in-store texts.
        menu.setMenu(Menu().apply { deliveryMethod = MenuController.PICK_UP })
        assertEquals(strings(R.string.pick_up_cc_in_store, R.string.static_cash_pickup), texts(PaymentVariations.CASH))
        assertEquals(strings(R.string.pick_up_pos_in_store, R.string.payment_pos_description), texts(PaymentVariations.POS))
        // For this kind the title stays the delivery one and only the subtitle changes.
        assertEquals(strings(R.string.jcc_pay_delivery, R.string.checkout_pickup_jcc), texts(PaymentVariations.JCC))
        // A PaymentMethod built with no arguments shows the cash icon.
        assertEquals(R.drawable.ic_payment_cash, adapter.row(listOf(PaymentMethod())).requireViewById<ImageView>(R.id.icon).resource())

        // Marks the card selected before binding so its check box comes up checked.
        val card = PaymentMethod(PaymentVariations.CREDIT_CARD).apply { _isSelected?.value = true }
        val taps = adapter.selections.taken()
        adapter.row(listOf(card)).requireViewById<CompoundButton>(R.id.check_box).run {
            assertTrue(isChecked)
            performClick()
        }
        // Tapping the credit card row emits a method whose kind is JCC, not CREDIT_CARD.
        assertEquals(listOf(PaymentVariations.JCC), taps.map { it.paymentMethod })
        // Binding the same card object again still shows the card icon.
        assertEquals(R.drawable.ic_payment_card, adapter.row(listOf(card)).requireViewById<ImageView>(R.id.icon).resource())
    }

    @Test
    fun suggestionsShowTheirPriceAndTakeTaps() {
        // With country BG and euroRate 2.0 a price also shows its euro value: 12.50 / 2.0 = 6.25,
        // giving 12.50 (6.25 €).
        val menu = MenuController().apply { setMenu(Menu().apply { country = "BG"; euroRate = 2.0 }) }
        val adapter = SuggestionAdapter(menu)
        val product = Product("p1", "Margherita", specs = listOf(Spec(price = "12.50", isDefault = true)))
        val taps = adapter.selections.taken()
        adapter.row(listOf(product)).run {
            assertEquals("Margherita", text(R.id.product_name))
            // The price comes from the spec marked isDefault.
            assertEquals("12.50 (6.25 €)", text(R.id.add_button))
            requireViewById<View>(R.id.add_button).performClick()
        }
        // A null item binds an empty name, and tapping its button emits nothing.
        adapter.row(listOf(null)).run {
            assertEquals("", text(R.id.product_name))
            requireViewById<View>(R.id.add_button).performClick()
        }
        // Only the real product's tap reached the subject.
        assertEquals(listOf(product), taps)
    }

    @Test
    fun tipsShowTheirStateAndOnlyEnabledOnesTakeTaps() {
        val adapter = TipsAdapter()
        val chosen = TipsOption("2.00", selected = true)
        val closed = TipsOption("5.00", enabled = false)
        val taps = adapter.selections.taken()
        (adapter.row(listOf(chosen)) as TextView).run {
            assertEquals("2.00", text)
            // A selected tip gets the red background and white text; the background must be a
            // plain ColorDrawable for the cast.
            assertEquals(color(R.color.colorRed), (background as ColorDrawable).color)
            assertEquals(color(R.color.colorWhite), currentTextColor)
            performClick()
        }
        (adapter.row(listOf(closed)) as TextView).run {
            // A disabled tip gets the light red background and primary-colored text, and its tap
            // emits nothing.
            assertEquals(color(R.color.colorRedLight), (background as ColorDrawable).color)
            assertEquals(color(R.color.colorPrimary), currentTextColor)
            performClick()
        }
        adapter.replaceItems(mutableListOf(chosen, closed))
        // One holder bound to position 0 and then 1 ends up showing the disabled tip, so its click
        // emits nothing: the click follows the latest bind, not the first.
        adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.also { adapter.onBindViewHolder(it, 1) }.itemView.performClick()
        // The single tap left is the one from the first, enabled row.
        assertEquals(listOf(chosen), taps)
    }

    @Test
    fun removingARowReportsThatRowAlone() {
        val adapter = UpSellAdapter().apply { replaceItems(mutableListOf("a", "b", "c", "d")) }
        val removed = mutableListOf<Pair<Int, Int>>()
        // Records only range removals; a full data set change would leave the list empty and fail
        // the check below.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
        })
        adapter.removeItemAt(1)
        assertEquals(listOf("a", "c", "d"), adapter.itemList)
        // Removing index 1 drops b and reports one removal, starting at 1 and one item long.
        assertEquals(listOf(1 to 1), removed)
    }

    @Test
    fun upSellShowsTheNameOrClearsIt() {
        val adapter = UpSellAdapter()
        assertEquals("Cola", adapter.row(listOf(UpSellCheckOutProduct(name = "Cola"))).text(R.id.product_name))
        // A null item binds an empty name instead of leaving the view's old text.
        assertEquals("", adapter.row(listOf(null)).text(R.id.product_name))
    }

    @Test
    fun sizesShowAvailabilityAndSelection() {
        val adapter = SizeAdapter()
        val sizes = listOf(Size(size = "Large", sizeName = "L"), Size(size = "Jumbo", sizeName = "J", isAvailable = false))
        val taps = adapter.selectionSubject.taken()
        // An available size hides the overlay and leaves its image disabled.
        adapter.row(sizes, 0).run {
            assertFalse(shown(R.id.overlay_view))
            assertFalse(requireViewById<ImageView>(R.id.image).isEnabled)
            assertEquals(R.drawable.large, requireViewById<ImageView>(R.id.image).resource())
            performClick()
        }
        // An unavailable size shows the overlay and draws its name in the out_of_stock color.
        adapter.row(sizes, 1).run {
            assertTrue(shown(R.id.overlay_view))
            assertTrue(requireViewById<ImageView>(R.id.image).isEnabled)
            assertEquals(R.drawable.brooklyn, requireViewById<ImageView>(R.id.image).resource())
            assertEquals(color(R.color.out_of_stock), requireViewById<TextView>(R.id.size_name).currentTextColor)
            performClick()
        }
        // Only the available row's tap arrived, and the subject carries the position 0, not the
        // Size object.
        assertEquals(listOf(0), taps)
        val fresh = adapter.row(sizes, 0).requireViewById<TextView>(R.id.size_name).currentTextColor
        // Binds one holder to the unavailable row and then to the available one; matching the
        // fresh row's color proves binding resets the out_of_stock text color.
        val recycled = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.also { adapter.onBindViewHolder(it, 0) }
        assertEquals(fresh, recycled.itemView.requireViewById<TextView>(R.id.size_name).currentTextColor)
    }

    @Test
    fun pansShowAvailabilityAndTheSelectedSpec() {
        val classic = Pan("classic", "Classic", "Hand tossed")
        val thin = Pan("thin", "Thin", "Crispy", isAvailable = false)
        // Both pans come with a pan size entry for size m, matching the product's two specs.
        val menu = MenuController().apply {
            setMenu(Menu().apply {
                pans = listOf(classic, thin)
                pansizes = PanSizes(listOf(Combined("classic", "m"), Combined("thin", "m")))
            })
        }
        val product = Product("p1", specs = listOf(Spec("s1", "classic", "m", "10.00", isDefault = true), Spec("s2", "thin", "m", "11.00")))
        val adapter = PanAdapter(product, menu)
        val taps = adapter.getSelectionSubject().taken()
        // Classic is checked because the default spec s1 uses the classic pan.
        adapter.row(listOf(classic, thin), 0).run {
            assertEquals("Classic", text(R.id.pan_name))
            assertEquals("Hand tossed", text(R.id.pan_description))
            assertFalse(shown(R.id.disable_container))
            assertTrue(requireViewById<CompoundButton>(R.id.select_button).isChecked)
            performClick()
        }
        // Thin is unavailable: the disable cover shows, it is unchecked and a tap on its button
        // emits nothing.
        adapter.row(listOf(classic, thin), 1).run {
            assertTrue(shown(R.id.disable_container))
            assertFalse(requireViewById<CompoundButton>(R.id.select_button).isChecked)
            requireViewById<View>(R.id.select_button).performClick()
        }
        assertEquals(listOf(classic), taps)
        // The earlier tap only emitted classic and changed no selection, so the selected spec is
        // still the default s1 at 10.00.
        assertEquals("10.00", adapter.getSelectedSpec()?.price)
        // Selecting thin switches the spec to s2, priced 11.00.
        adapter.setSelectedPan(thin)
        assertEquals("11.00", adapter.getSelectedSpec()?.price)
    }
}
