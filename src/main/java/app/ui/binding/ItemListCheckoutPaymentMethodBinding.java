/*
 * Declares the icon, two texts and check box of a checkout payment-method row, together with
 * factories that inflate item_list_checkout_payment_method. Inflation goes through
 * ViewDataBinding.inflateInternal, and the result is cast to this type. That holds while the
 * mapper maps the layout to ItemListCheckoutPaymentMethodBindingImpl.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ItemListCheckoutPaymentMethodBinding extends ViewDataBinding {
	public final ImageView icon;
	public final TextView title;
	public final TextView subtitle;
	public final CheckBox checkBox;

	/**
	 * title and subtitle are both TextViews, so passing them in the wrong order compiles but swaps
	 * them.
	 */
	protected ItemListCheckoutPaymentMethodBinding(Object bindingComponent, View root, int variableCount, ImageView icon, TextView title, TextView subtitle, CheckBox checkBox){
		super(bindingComponent,root,variableCount);
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.checkBox = checkBox;
	}

	/**
	 * parent and attachToParent are handed to the inflation unchanged; the returned binding's root
	 * is the new row.
	 */
	public static ItemListCheckoutPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ItemListCheckoutPaymentMethodBinding)ViewDataBinding.inflateInternal(inflater,R.layout.item_list_checkout_payment_method,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ItemListCheckoutPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
