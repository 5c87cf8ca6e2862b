/*
 * Exposes the container layout's toolbar as a nested binding and inflates R.layout.container
 * through the data binding library. The three-argument inflate forwards to the four-argument one
 * with a null component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ContainerBinding extends ViewDataBinding {
	public final ToolbarBinding toolbarInclude;

	protected ContainerBinding(Object bindingComponent, View root, int variableCount, ToolbarBinding toolbarInclude){
		super(bindingComponent,root,variableCount);
		// Stored as given, with no null check.
		this.toolbarInclude = toolbarInclude;
	}

	public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		// The cast throws ClassCastException if the binding made for the layout is not a
		// ContainerBinding.
		return (ContainerBinding)ViewDataBinding.inflateInternal(inflater,R.layout.container,parent,attachToParent,component);
	}

	public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
