/*
 * Builds the donations row binding, whose root is the check box itself. viewIds is empty, so
 * mapBindings fills only slot 0 with the root, and that slot becomes the checkBox field. No data
 * is bound, so the flag methods only record whether a rebind was requested since the last
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public class ListItemDonationsBindingImpl extends ListItemDonationsBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
	}

	public ListItemDonationsBindingImpl(DataBindingComponent bindingComponent, View root){
		// One slot, because the root is the only view collected.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,1,includes,viewIds));
	}

	private ListItemDonationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Slot 0 is the root, so the root view must be a CheckBox or this cast throws
		// ClassCastException.
		super(bindingComponent,root,0,(CheckBox)bindings[0]);
		// checkBox is the root here, so this clears the layout tag the mapper checked; a second
		// bind of this view would fail that check.
		checkBox.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// Clearing the flag makes hasPendingBindings return false until the next
			// invalidateAll.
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
