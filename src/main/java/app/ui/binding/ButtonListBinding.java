/*
 * Holds typed references to the views of the button_list layout and inflates that layout through
 * the data binding library. A subclass finds the six views in the inflated hierarchy and passes
 * them to the constructor, which stores them. Callers enter through the two static inflate
 * methods, and the shorter one forwards to the longer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public abstract class ButtonListBinding extends ViewDataBinding {
	public final MaterialButton primaryButton;
	public final RecyclerView itemsList;
	public final Guideline startGuideline;
	public final Guideline endGuideline;
	public final MaterialButton secondaryButton;
	public final MaterialTextView emptyText;

	/**
	 * Each view is stored under the field of the same name with no null check, so a view the
	 * subclass passes as null stays null here.
	 */
	protected ButtonListBinding(Object bindingComponent, View root, int variableCount, MaterialButton primaryButton, RecyclerView itemsList, Guideline startGuideline, Guideline endGuideline, MaterialButton secondaryButton, MaterialTextView emptyText){
		super(bindingComponent,root,variableCount);
		this.primaryButton = primaryButton;
		this.itemsList = itemsList;
		this.startGuideline = startGuideline;
		this.endGuideline = endGuideline;
		this.secondaryButton = secondaryButton;
		this.emptyText = emptyText;
	}

	public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		// inflateInternal inflates R.layout.button_list and returns the binding made for it; the
		// cast throws ClassCastException if that binding is not a ButtonListBinding.
		return (ButtonListBinding)ViewDataBinding.inflateInternal(inflater,R.layout.button_list,parent,attachToParent,component);
	}

	public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		// The three-argument form forwards with a null component.
		return inflate(inflater,parent,attachToParent,null);
	}
}
