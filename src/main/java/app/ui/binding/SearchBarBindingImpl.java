/*
 * Builds SearchBarBinding from an inflated search bar. Six view ids map to slots 1 to 6,
 * mapBindings fills a seven-slot array from the root, and the constructor casts each slot in the
 * superclass's parameter order. Slot 0 is the root and becomes rootLayout. There are no variables,
 * so the rebind cycle only sets the dirty flag in invalidateAll and clears it in executeBindings,
 * under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavebex.dominos.R;

public class SearchBarBindingImpl extends SearchBarBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Holds -1 until the constructor's invalidateAll sets it to 1.
	 */
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.search_toggle_switch,1);
		viewIds.put(R.id.search_card,2);
		viewIds.put(R.id.search_layout,3);
		viewIds.put(R.id.search_input,4);
		viewIds.put(R.id.search_clear_button,5);
		viewIds.put(R.id.search_results_list,6);
	}

	public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root){
		// 7 is the root slot plus six ids.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,includes,viewIds));
	}

	private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Slots are passed in superclass order: slot 5, the clear button, goes first and slot 1,
		// the switch, last.
		super(bindingComponent,root,0,(AppCompatImageButton)bindings[5],(TextInputEditText)bindings[4],(TextInputLayout)bindings[3],(RecyclerView)bindings[6],(MaterialCardView)bindings[2],(ConstraintLayout)bindings[0],(SwitchMaterial)bindings[1]);
		// rootLayout comes from slot 0, the only slot without an id entry. Its tag is cleared
		// before setRootTag attaches this binding to root.
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// No view changes here; the pass only clears the flag.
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
			// Any nonzero value, including the initial -1, counts as pending.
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
