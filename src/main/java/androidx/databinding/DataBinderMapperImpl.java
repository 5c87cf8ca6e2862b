/*
 * Maps a layout id and its inflated root view to the binding object for that layout. A static
 * table pairs each layout id with the tag string its root view must carry. getDataBinder looks the
 * id up, checks the view's tag against it, and only then builds the matching Impl, whose
 * constructor collects the child views and clears the tag. getLayoutId reads the same table
 * backwards, from tag to id.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import app.ui.binding.*;

import com.quavebex.dominos.R;

/**
 * The mapper DataBindingUtil loads by name: it turns each binding layout of the app into its Impl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Keys are layout ids and values are the tags their roots are expected to carry; every tag
	 * ends in _0. A layout missing from this table makes getDataBinder return null, so a new
	 * binding layout needs both an entry here and a case in the switch below.
	 */
	private static final SparseArray<String> layoutTags = new SparseArray<>();

	static {
		layoutTags.put(R.layout.button_list,"layout/button_list_0");
		layoutTags.put(R.layout.card_list_item,"layout/card_list_item_0");
		layoutTags.put(R.layout.container,"layout/container_0");
		layoutTags.put(R.layout.dual_fragment,"layout/dual_fragment_0");
		layoutTags.put(R.layout.form_layout,"layout/form_layout_0");
		layoutTags.put(R.layout.fragment_panel,"layout/fragment_panel_0");
		layoutTags.put(R.layout.item_header,"layout/item_header_0");
		layoutTags.put(R.layout.list_panel,"layout/list_panel_0");
		layoutTags.put(R.layout.search_bar,"layout/search_bar_0");
		layoutTags.put(R.layout.toolbar,"layout/toolbar_0");
		layoutTags.put(R.layout.included_bar,"layout/included_bar_0");
		layoutTags.put(R.layout.item_list_checkout_coupon,"layout/item_list_checkout_coupon_0");
		layoutTags.put(R.layout.list_item_donations,"layout/list_item_donations_0");
		layoutTags.put(R.layout.item_list_checkout_payment_method,"layout/item_list_checkout_payment_method_0");
		layoutTags.put(R.layout.list_item_suggestion,"layout/list_item_suggestion_0");
		layoutTags.put(R.layout.list_item_tips,"layout/list_item_tips_0");
		layoutTags.put(R.layout.list_item_upsell_checkout,"layout/list_item_upsell_checkout_0");
		layoutTags.put(R.layout.list_item_dough,"layout/list_item_dough_0");
		layoutTags.put(R.layout.list_item_size,"layout/list_item_size_0");
		layoutTags.put(R.layout.activity_jcc_web_view,"layout/activity_jcc_web_view_0");
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId){
		// An unknown layout is not an error: the caller gets null and the view's tag is never
		// read.
		String expected = layoutTags.get(layoutId);
		if(expected == null){
			return null;
		}
		Object tag = view.getTag();
		// A known layout whose root has no tag fails here. Every Impl constructor clears its root
		// tag, so a root that has already been bound once lands in this branch.
		if(tag == null){
			throw new RuntimeException("view must have a tag");
		}
		// Example: asking for list_item_size with a root tagged layout/list_item_tips_0 throws and
		// names both tags. The switch is reached only when the tag equals the expected one.
		if(!expected.equals(tag)){
			throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
		}
		// Each case hands the view to an Impl constructor, which maps the children by id, clears
		// the root tag and marks a rebind as pending.
		switch(layoutId){
			case R.layout.button_list:
				return new ButtonListBindingImpl(component,view);
			case R.layout.card_list_item:
				return new CardListItemBindingImpl(component,view);
			case R.layout.container:
				return new ContainerBindingImpl(component,view);
			case R.layout.dual_fragment:
				return new DualFragmentBindingImpl(component,view);
			case R.layout.form_layout:
				return new FormLayoutBindingImpl(component,view);
			case R.layout.fragment_panel:
				return new FragmentPanelBindingImpl(component,view);
			case R.layout.item_header:
				return new ItemHeaderBindingImpl(component,view);
			case R.layout.list_panel:
				return new ListPanelBindingImpl(component,view);
			case R.layout.search_bar:
				return new SearchBarBindingImpl(component,view);
			case R.layout.toolbar:
				return new ToolbarBindingImpl(component,view);
			case R.layout.included_bar:
				return new IncludedBarBindingImpl(component,view);
			case R.layout.item_list_checkout_coupon:
				return new ItemListCheckoutCouponBindingImpl(component,view);
			case R.layout.list_item_donations:
				return new ListItemDonationsBindingImpl(component,view);
			case R.layout.item_list_checkout_payment_method:
				return new ItemListCheckoutPaymentMethodBindingImpl(component,view);
			case R.layout.list_item_suggestion:
				return new ListItemSuggestionBindingImpl(component,view);
			case R.layout.list_item_tips:
				return new ListItemTipsBindingImpl(component,view);
			case R.layout.list_item_upsell_checkout:
				return new ListItemUpsellCheckoutBindingImpl(component,view);
			case R.layout.list_item_dough:
				return new ListItemDoughBindingImpl(component,view);
			case R.layout.list_item_size:
				return new ListItemSizeBindingImpl(component,view);
			case R.layout.activity_jcc_web_view:
				return new ActivityJccWebViewBindingImpl(component,view);
		}
		// Reached only by an id that is in layoutTags but has no case above, so the table and the
		// switch must list the same layouts.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId){
		// No binding layout of the app has a merge root.
		return null;
	}

	@Override
	public int getLayoutId(String tag){
		// Linear scan, so its cost grows with the number of layouts, and the first entry whose tag
		// equals the argument wins. A null tag never equals a stored value.
		for(int i = 0; i < layoutTags.size(); i++){
			if(layoutTags.valueAt(i).equals(tag)){
				return layoutTags.keyAt(i);
			}
		}
		// 0 means that no layout carries the given tag.
		return 0;
	}

	@Override
	public String convertBrIdToString(int localId){
		// Only id 0 has a name; every other id gives null.
		return localId == 0 ? "_all" : null;
	}
}
