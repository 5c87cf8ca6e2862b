/*
 * Wraps the tips list row, whose only exposed view is selectTipBtn, a Button that the constructor
 * assigns once. inflate passes R.layout.list_item_tips to ViewDataBinding.inflateInternal and
 * casts the result, so it relies on that layout's binding being this type. The subclass that finds
 * the button calls the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ListItemTipsBinding extends ViewDataBinding {
	public final Button selectTipBtn;

	protected ListItemTipsBinding(Object bindingComponent, View root, int variableCount, Button selectTipBtn){
		super(bindingComponent,root,variableCount);
		this.selectTipBtn = selectTipBtn;
	}

	public static ListItemTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ListItemTipsBinding)ViewDataBinding.inflateInternal(inflater,R.layout.list_item_tips,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ListItemTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
