/*
 * Declares the single check box of a donations row, together with factories that inflate
 * list_item_donations. Inflation goes through ViewDataBinding.inflateInternal. The result is cast
 * to this type, which holds while the mapper maps the layout to ListItemDonationsBindingImpl.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ListItemDonationsBinding extends ViewDataBinding {
	/**
	 * In this layout the check box is the row's root view itself, as the Impl fills it from slot
	 * 0.
	 */
	public final CheckBox checkBox;

	protected ListItemDonationsBinding(Object bindingComponent, View root, int variableCount, CheckBox checkBox){
		super(bindingComponent,root,variableCount);
		this.checkBox = checkBox;
	}

	/**
	 * parent and attachToParent are handed to the inflation unchanged.
	 */
	public static ListItemDonationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ListItemDonationsBinding)ViewDataBinding.inflateInternal(inflater,R.layout.list_item_donations,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ListItemDonationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
