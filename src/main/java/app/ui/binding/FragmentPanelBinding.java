/*
 * Declares the views of a panel that wraps one fragment container as final fields. A subclass
 * fills them once through the protected constructor. The mapper builds FragmentPanelBindingImpl
 * for the fragment_panel layout, and this class offers no inflate or bind factory of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a panel around one fragment container, with a title, an action button and an add button. DataBindingUtil returns its Impl.
 */
public abstract class FragmentPanelBinding extends ViewDataBinding {
	public final FragmentContainerView fragmentContainer;
	public final Guideline startGuideline;
	public final Guideline topGuideline;
	public final FloatingActionButton addButton;
	public final MaterialButton actionButton;
	public final MaterialTextView titleText;

	/**
	 * Two Guidelines are adjacent in the parameter list, so passing them in the wrong order
	 * compiles but swaps startGuideline and topGuideline.
	 */
	protected FragmentPanelBinding(Object bindingComponent, View root, int variableCount, FragmentContainerView fragmentContainer, Guideline startGuideline, Guideline topGuideline, FloatingActionButton addButton, MaterialButton actionButton, MaterialTextView titleText){
		super(bindingComponent,root,variableCount);
		this.fragmentContainer = fragmentContainer;
		this.startGuideline = startGuideline;
		this.topGuideline = topGuideline;
		this.addButton = addButton;
		this.actionButton = actionButton;
		this.titleText = titleText;
	}
}
