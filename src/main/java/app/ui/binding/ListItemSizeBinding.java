/*
 * Gives the size list row's overlay view, image, container and name text to callers as final
 * fields that the constructor fills once. inflate hands R.layout.list_item_size to
 * ViewDataBinding.inflateInternal and casts what comes back, so that layout must produce a binding
 * of this type. The subclass that finds the views supplies them through the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ListItemSizeBinding extends ViewDataBinding {
	public final View overlayView;
	public final ImageView image;
	public final LinearLayout container;
	public final TextView sizeName;

	protected ListItemSizeBinding(Object bindingComponent, View root, int variableCount, View overlayView, ImageView image, LinearLayout container, TextView sizeName){
		super(bindingComponent,root,variableCount);
		this.overlayView = overlayView;
		this.image = image;
		this.container = container;
		this.sizeName = sizeName;
	}

	/**
	 * attachToParent true adds the row to parent at once. False leaves attaching to the caller,
	 * and parent then gives only layout parameters.
	 */
	public static ListItemSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ListItemSizeBinding)ViewDataBinding.inflateInternal(inflater,R.layout.list_item_size,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ListItemSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
