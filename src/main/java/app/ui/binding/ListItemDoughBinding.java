/*
 * Exposes the five views of the dough list row as final fields: an image, a disable container, two
 * texts and a radio button. The constructor sets each field once and nothing reassigns it. Callers
 * get an instance from inflate, which hands R.layout.list_item_dough to
 * ViewDataBinding.inflateInternal and casts the result. That cast expects the binding made for the
 * layout to be a subclass that finds the views and passes them to the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ListItemDoughBinding extends ViewDataBinding {
	public final ImageView image;
	public final View disableContainer;
	public final TextView panName;
	public final TextView panDescription;
	public final RadioButton selectButton;

	protected ListItemDoughBinding(Object bindingComponent, View root, int variableCount, ImageView image, View disableContainer, TextView panName, TextView panDescription, RadioButton selectButton){
		super(bindingComponent,root,variableCount);
		this.image = image;
		this.disableContainer = disableContainer;
		this.panName = panName;
		this.panDescription = panDescription;
		this.selectButton = selectButton;
	}

	/**
	 * With attachToParent false, parent only supplies layout parameters and the caller attaches
	 * the returned root itself.
	 */
	public static ListItemDoughBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ListItemDoughBinding)ViewDataBinding.inflateInternal(inflater,R.layout.list_item_dough,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ListItemDoughBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
