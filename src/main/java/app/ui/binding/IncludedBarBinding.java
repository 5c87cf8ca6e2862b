/*
 * Declares the single progress bar of the included_bar layout, plus a factory that binds a copy of
 * that layout already in the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class IncludedBarBinding extends ViewDataBinding {
	public final ProgressBar progress;

	protected IncludedBarBinding(Object bindingComponent, View root, int variableCount, ProgressBar progress){
		super(bindingComponent,root,variableCount);
		this.progress = progress;
	}

	/**
	 * Binds the root view of an included included_bar layout.
	 */
	public static IncludedBarBinding bind(View view){
		// The default component is passed on, and the mapper's getDataBinder checks that the
		// view's tag is layout/included_bar_0 before building IncludedBarBindingImpl. A view with
		// another tag throws IllegalArgumentException, and an untagged one throws
		// RuntimeException.
		return (IncludedBarBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),view,R.layout.included_bar);
	}
}
