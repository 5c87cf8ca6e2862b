/*
 * Finds the size row's four views once, at construction, and passes them up by slot. No variables
 * are bound, so its binding pass only resets dirtyFlags. The three overridden lifecycle methods
 * read and write that flag under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public class ListItemSizeBindingImpl extends ListItemSizeBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Taken from slot 0 of the mapped array; the cast throws ClassCastException if the layout's
	 * root is not a FrameLayout.
	 */
	private final FrameLayout rootView;
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.overlay_view,1);
		viewIds.put(R.id.image,2);
		viewIds.put(R.id.container,3);
		viewIds.put(R.id.size_name,4);
	}

	public ListItemSizeBindingImpl(DataBindingComponent bindingComponent, View root){
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,5,includes,viewIds));
	}

	private ListItemSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		super(bindingComponent,root,0,(View)bindings[1],(ImageView)bindings[2],(LinearLayout)bindings[3],(TextView)bindings[4]);
		rootView = (FrameLayout)bindings[0];
		// Clears the root's tag. setRootTag then stores this binding on the root so the binding
		// can later be found from the view.
		rootView.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests the first binding pass, so hasPendingBindings stays
		// true until executeBindings runs.
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			dirtyFlags = 0;
		}
	}

	@Override
	public void invalidateAll(){
		synchronized(this){
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings(){
		synchronized(this){
			if(dirtyFlags != 0){
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable){
		// This binding declares no variables, so none is taken.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
		// No observable fields are bound.
		return false;
	}
}
