/*
 * Exposes a Toolbar as a final field of a binding that is obtained from an existing view rather
 * than inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ToolbarBinding extends ViewDataBinding {
	public final Toolbar toolbar;

	protected ToolbarBinding(Object bindingComponent, View root, int variableCount, Toolbar toolbar){
		super(bindingComponent,root,variableCount);
		this.toolbar = toolbar;
	}

	/**
	 * Binds the root view of an included toolbar layout.
	 */
	public static ToolbarBinding bind(View view){
		// The default component and R.layout.toolbar select the binding for view; the cast expects
		// that binding to be a ToolbarBinding.
		return (ToolbarBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),view,R.layout.toolbar);
	}
}
