/*
 * Holds typed references to the five views of the item_header layout and inflates that layout
 * through the data binding library. A subclass supplies the views to the constructor. The shorter
 * inflate overload forwards to the longer one with a null component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public abstract class ItemHeaderBinding extends ViewDataBinding {
	public final AppCompatImageView iconView;
	public final Guideline guideline;
	public final MaterialTextView titleView;
	public final MaterialTextView subtitleView;
	public final AppCompatImageView endIconView;

	/**
	 * Stores each view under the field of the same name, with no null check.
	 */
	protected ItemHeaderBinding(Object bindingComponent, View root, int variableCount, AppCompatImageView iconView, Guideline guideline, MaterialTextView titleView, MaterialTextView subtitleView, AppCompatImageView endIconView){
		super(bindingComponent,root,variableCount);
		this.iconView = iconView;
		this.guideline = guideline;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.endIconView = endIconView;
	}

	public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		// The cast throws ClassCastException if the binding made for the layout is not an
		// ItemHeaderBinding.
		return (ItemHeaderBinding)ViewDataBinding.inflateInternal(inflater,R.layout.item_header,parent,attachToParent,component);
	}

	public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
