/*
 * Declares the three texts and the icon of a checkout coupon row, together with factories that
 * inflate item_list_checkout_coupon. The four-argument inflate goes through
 * ViewDataBinding.inflateInternal and casts what comes back. The cast holds while the mapper maps
 * this layout to ItemListCheckoutCouponBindingImpl.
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

public abstract class ItemListCheckoutCouponBinding extends ViewDataBinding {
	public final TextView description;
	public final TextView message;
	public final TextView warning;
	public final ImageView icon;

	/**
	 * The texts come first and the icon last; three TextViews in a row means a wrong order
	 * compiles but mixes up description, message and warning.
	 */
	protected ItemListCheckoutCouponBinding(Object bindingComponent, View root, int variableCount, TextView description, TextView message, TextView warning, ImageView icon){
		super(bindingComponent,root,variableCount);
		this.description = description;
		this.message = message;
		this.warning = warning;
		this.icon = icon;
	}

	/**
	 * parent and attachToParent are handed to the inflation as given, and the result is the
	 * binding for the new root.
	 */
	public static ItemListCheckoutCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ItemListCheckoutCouponBinding)ViewDataBinding.inflateInternal(inflater,R.layout.item_list_checkout_coupon,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ItemListCheckoutCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
