/*
 * A binding base with no view fields; its constructor only passes the component, root and variable
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
	protected PlaceholderBinding(Object bindingComponent, View root, int variableCount){
		super(bindingComponent,root,variableCount);
	}
}
