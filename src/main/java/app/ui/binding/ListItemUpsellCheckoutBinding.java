/*
 * Exposes the checkout upsell row's product image and product name as final fields that the
 * constructor sets once. inflate hands R.layout.list_item_upsell_checkout to
 * ViewDataBinding.inflateInternal and casts the result. The binding produced for that layout
 * therefore has to be this type or one of its subclasses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ListItemUpsellCheckoutBinding extends ViewDataBinding {
	public final ImageView productImage;
	public final TextView productName;

	protected ListItemUpsellCheckoutBinding(Object bindingComponent, View root, int variableCount, ImageView productImage, TextView productName){
		super(bindingComponent,root,variableCount);
		this.productImage = productImage;
		this.productName = productName;
	}

	/**
	 * When attachToParent is false, parent is used only for layout parameters and the returned
	 * binding's root stays unattached.
	 */
	public static ListItemUpsellCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ListItemUpsellCheckoutBinding)ViewDataBinding.inflateInternal(inflater,R.layout.list_item_upsell_checkout,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ListItemUpsellCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
