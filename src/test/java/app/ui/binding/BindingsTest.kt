/*
 * Robolectric tests that inflate generated view binding and data binding classes and check that
 * each field holds the view with the expected id. They also check that roots and included layouts
 * are the same objects as their named fields, and that data bindings start with work pending. The
 * ids helper compares every view and id pair. The inflate helper goes through DataBindingUtil and
 * checks which concrete Impl class comes back.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.quavebex.dominos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Inflating under AppTheme lets themed attributes in the layouts resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * assertEquals throws on the first mismatch, so pairs after it in the same call go unchecked
     * until that one is fixed.
     */
    private fun ids(vararg views: Pair<View, Int>) = views.forEach { (view, id) -> assertEquals(id, view.id) }

    @Test
    fun fixedLayoutsInflateWithEveryViewAtItsId() {
        // The header and form layouts are compared with literal id values rather than R constants,
        // so any change in the generated values fails them even if the layout is unchanged.
        ItemHeaderBinding.inflate(inflater, null, false).run {
            ids(iconView to 0x7f0b0148, guideline to 0x7f0b0260, titleView to 0x7f0b04a3, subtitleView to 0x7f0b04a5, endIconView to 0x7f0b0571)
        }
        FormLayoutBinding.inflate(inflater, null, false).run {
            ids(titleInput to 0x7f0b00b9, titleLayout to 0x7f0b00ba, titleText to 0x7f0b00c7, enabledSwitch to 0x7f0b012d,
                actionButton to 0x7f0b0140, contentLayout to 0x7f0b0141, headerLayout to 0x7f0b0142, subtitleText to 0x7f0b0143,
                submitButton to 0x7f0b01d2, footerLayout to 0x7f0b01d3, guidelineStart to 0x7f0b025e, guidelineTop to 0x7f0b0288,
                guidelineEnd to 0x7f0b029f, guidelineBottom to 0x7f0b02a2, guidelineCenter to 0x7f0b02a3, buttonRow to 0x7f0b0315,
                iconImage to 0x7f0b032a, includedBar.root to 0x7f0b032b, descriptionInput to 0x7f0b0369, descriptionLayout to 0x7f0b036a,
                messageText to 0x7f0b036b, rootLayout to 0x7f0b0534, positiveButton to 0x7f0b0536, negativeButton to 0x7f0b053b,
                captionText to 0x7f0b05bf, hintText to 0x7f0b05fb)
            // The root is the scroll layout itself, and the card is its first child.
            assertSame(root, scrollLayout)
            assertSame(card, scrollLayout.getChildAt(0))
            // The included bar's progress view must be the same object whether taken from its
            // field or found by id in its root.
            assertSame(includedBar.root.findViewById<View>(R.id.progress), includedBar.progress)
        }
        ButtonListBinding.inflate(inflater, null, false).run {
            ids(primaryButton to R.id.primary_button, itemsList to R.id.items_list, startGuideline to R.id.start_guideline,
                endGuideline to R.id.end_guideline, secondaryButton to R.id.secondary_button, emptyText to R.id.empty_text)
        }
        ContainerBinding.inflate(inflater, null, false).run {
            ids(toolbarInclude.root to R.id.toolbar_include)
            // The included toolbar layout's root is the toolbar itself.
            assertSame(toolbarInclude.root, toolbarInclude.toolbar)
        }
        DualFragmentBinding.inflate(inflater, null, false).run {
            ids(headerText to R.id.header_text, startGuideline to R.id.start_guideline, topGuideline to R.id.top_guideline,
                endGuideline to R.id.end_guideline, bottomGuideline to R.id.bottom_guideline, primaryButton to R.id.primary_button,
                firstFragment to R.id.first_fragment, buttonBar to R.id.button_bar, secondFragment to R.id.second_fragment,
                cancelButton to R.id.cancel_button, confirmButton to R.id.confirm_button, footerText to R.id.footer_text, rootLayout to R.id.root_layout)
            // The root is the field named rootLayout, not a wrapper around it.
            assertSame(root, rootLayout)
        }
        // Layout resource ids are pinned to literal values as well.
        assertEquals(0x7f0e0065, R.layout.button_list)
        assertEquals(0x7f0e00d6, R.layout.container)
        assertEquals(0x7f0e009d, R.layout.dual_fragment)
    }

    @Test
    fun itemLayoutsInflateWithEveryViewAtItsId() {
        ItemListCheckoutCouponBinding.inflate(inflater, null, false).run {
            ids(description to R.id.description, message to R.id.message, warning to R.id.warning, icon to R.id.icon)
        }
        ItemListCheckoutPaymentMethodBinding.inflate(inflater, null, false).run {
            ids(icon to R.id.icon, title to R.id.title, subtitle to R.id.subtitle, checkBox to R.id.check_box)
        }
        // The donation row's root is its check box, which the adapter test relies on when it casts
        // the row to CompoundButton.
        ListItemDonationsBinding.inflate(inflater, null, false).run { assertSame(root, checkBox) }
        ListItemSuggestionBinding.inflate(inflater, null, false).run {
            ids(productImage to R.id.product_image, productName to R.id.product_name, addButton to R.id.add_button)
        }
        // The tips row's root is the button, which the adapter test casts to TextView.
        ListItemTipsBinding.inflate(inflater, null, false).run { assertSame(root, selectTipBtn) }
        ListItemUpsellCheckoutBinding.inflate(inflater, null, false).run {
            ids(productImage to R.id.product_image, productName to R.id.product_name)
        }
        ListItemDoughBinding.inflate(inflater, null, false).run {
            ids(image to R.id.image, disableContainer to R.id.disable_container, panName to R.id.pan_name,
                panDescription to R.id.pan_description, selectButton to R.id.select_button)
        }
        ListItemSizeBinding.inflate(inflater, null, false).run {
            ids(overlayView to R.id.overlay_view, image to R.id.image, container to R.id.container, sizeName to R.id.size_name)
        }
        ActivityJccWebViewBinding.inflate(inflater, null, false).run {
            // loading is an included layout, so its id sits on the include's root.
            ids(webView to R.id.web_view, title to R.id.title, toggle to R.id.toggle, backButton to R.id.back_button, loading.root to R.id.loading)
        }
    }

    @Test
    fun dataBindingUtilReturnsTheImplOfEachLayout() {
        // Inflating through DataBindingUtil must yield the generated Impl class for each layout,
        // whose fields are checked against literal ids.
        inflate<CardListItemBindingImpl>(R.layout.card_list_item).run {
            ids(titleText to 0x7f0b0177, startGuideline to 0x7f0b0265, endGuideline to 0x7f0b027a, iconImage to 0x7f0b02cf,
                endIconImage to 0x7f0b02dc, subtitleText to 0x7f0b038e, actionButton to 0x7f0b0520)
        }
        inflate<FragmentPanelBindingImpl>(R.layout.fragment_panel).run {
            ids(fragmentContainer to 0x7f0b0243, startGuideline to 0x7f0b0259, topGuideline to 0x7f0b0288,
                addButton to 0x7f0b0297, actionButton to 0x7f0b02aa, titleText to 0x7f0b02b0)
        }
        inflate<ListPanelBindingImpl>(R.layout.list_panel).run {
            ids(overlayView to 0x7f0b0215, panelCard to 0x7f0b05d9, panelIcon to 0x7f0b05db, panelList to 0x7f0b05dd,
                emptyText to 0x7f0b05de, titleText to 0x7f0b05df)
            // In these layouts the root is the field named rootLayout.
            assertSame(root, rootLayout)
        }
        inflate<SearchBarBindingImpl>(R.layout.search_bar).run {
            ids(clearButton to 0x7f0b005e, searchInput to 0x7f0b0146, searchLayout to 0x7f0b0147, resultsList to 0x7f0b0149,
                searchCard to 0x7f0b014c, toggleSwitch to 0x7f0b05ea)
            assertSame(root, rootLayout)
        }
    }

    @Test
    fun bindingsArePendingUntilExecuted() {
        val binding: ViewDataBinding = inflate<CardListItemBindingImpl>(R.layout.card_list_item)
        // A newly inflated data binding has pending work until executePendingBindings runs it.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
        // invalidateAll marks every binding dirty again, so work is pending once more.
        binding.invalidateAll()
        assertTrue(binding.hasPendingBindings())
    }

    /**
     * reified T lets the is check test the real class, so a wrong class fails as an assertion
     * rather than as a ClassCastException from the cast.
     */
    private inline fun <reified T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false).also { assertTrue(it is T) } as T
}
