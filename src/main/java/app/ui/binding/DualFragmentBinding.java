/*
 * Holds typed references to the thirteen views of the dual_fragment layout, including two fragment
 * container hosts and a bar of buttons, and inflates that layout through the data binding library.
 * A subclass locates the views and passes them to the constructor, which stores them. The inflate
 * overloads are the way in: the shorter forwards to the longer with a null component, and the
 * longer returns whatever binding inflateInternal makes for R.layout.dual_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public abstract class DualFragmentBinding extends ViewDataBinding{
	public final MaterialTextView headerText;
	public final Guideline startGuideline;
	public final Guideline topGuideline;
	public final Guideline endGuideline;
	public final Guideline bottomGuideline;
	public final MaterialButton primaryButton;
	public final FragmentContainerView firstFragment;
	public final ConstraintLayout buttonBar;
	public final FragmentContainerView secondFragment;
	public final MaterialButton cancelButton;
	public final MaterialButton confirmButton;
	public final MaterialTextView footerText;
	public final ConstraintLayout rootLayout;

	/**
	 * Thirteen views follow the three base arguments. Each is stored under the field of the same
	 * name with no null check, so a view missing from the layout stays null. Four Guideline
	 * parameters sit side by side, so a swapped order still compiles and binds the wrong
	 * guideline.
	 */
	protected DualFragmentBinding(Object bindingComponent, View root, int variableCount, MaterialTextView headerText, Guideline startGuideline, Guideline topGuideline, Guideline endGuideline, Guideline bottomGuideline, MaterialButton primaryButton, FragmentContainerView firstFragment, ConstraintLayout buttonBar, FragmentContainerView secondFragment, MaterialButton cancelButton, MaterialButton confirmButton, MaterialTextView footerText, ConstraintLayout rootLayout){
		super(bindingComponent,root,variableCount);
		this.headerText = headerText;
		this.startGuideline = startGuideline;
		this.topGuideline = topGuideline;
		this.endGuideline = endGuideline;
		this.bottomGuideline = bottomGuideline;
		this.primaryButton = primaryButton;
		this.firstFragment = firstFragment;
		this.buttonBar = buttonBar;
		this.secondFragment = secondFragment;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.footerText = footerText;
		this.rootLayout = rootLayout;
	}

	public static DualFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		// The cast throws ClassCastException if the binding made for the layout is not a
		// DualFragmentBinding.
		return (DualFragmentBinding)ViewDataBinding.inflateInternal(inflater,R.layout.dual_fragment,parent,attachToParent,component);
	}

	public static DualFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		// Forwards with a null component.
		return inflate(inflater,parent,attachToParent,null);
	}
}
