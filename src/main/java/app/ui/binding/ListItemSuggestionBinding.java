/*
 * Holds the suggestion row's product image, product name and add button as final fields that the
 * constructor sets once. inflate passes R.layout.list_item_suggestion to
 * ViewDataBinding.inflateInternal and casts the result to this type. For that cast to hold, the
 * binding made for that layout must extend this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ListItemSuggestionBinding extends ViewDataBinding {
	public final ImageView productImage;
	public final TextView productName;
	public final Button addButton;

	protected ListItemSuggestionBinding(Object bindingComponent, View root, int variableCount, ImageView productImage, TextView productName, Button addButton){
		super(bindingComponent,root,variableCount);
		this.productImage = productImage;
		this.productName = productName;
		this.addButton = addButton;
	}

	/**
	 * Returns a new binding whose root is the inflated row; when attachToParent is false, the
	 * caller must add that root to a parent itself.
	 */
	public static ListItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ListItemSuggestionBinding)ViewDataBinding.inflateInternal(inflater,R.layout.list_item_suggestion,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ListItemSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
