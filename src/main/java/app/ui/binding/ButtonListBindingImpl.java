/*
 * Builds the button_list binding from an inflated ConstraintLayout root. mapBindings puts the root
 * into slot 0. It puts the two guidelines, the empty text, the list and the two buttons into slots
 * 1 to 6, by the ids in viewIds. The private constructor casts them into the base fields. The
 * layout binds no data, so executeBindings does no view work and only clears the flag that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class ButtonListBindingImpl extends ButtonListBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private final ConstraintLayout rootView;
	/**
	 * -1 until the constructor's invalidateAll sets 1; 0 means no rebind is pending.
	 */
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.start_guideline,1);
		viewIds.put(R.id.end_guideline,2);
		viewIds.put(R.id.empty_text,3);
		viewIds.put(R.id.items_list,4);
		viewIds.put(R.id.primary_button,5);
		viewIds.put(R.id.secondary_button,6);
	}

	public ButtonListBindingImpl(DataBindingComponent bindingComponent, View root){
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,includes,viewIds));
	}

	private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// The arguments follow the base constructor's parameter order, not slot order: slot 5, the
		// primary button, comes first and slot 3, the empty text, comes last. A slot whose id is
		// absent from the inflated view stays null, so the field is null too.
		super(bindingComponent,root,0,(MaterialButton)bindings[5],(RecyclerView)bindings[4],(Guideline)bindings[1],(Guideline)bindings[2],(MaterialButton)bindings[6],(MaterialTextView)bindings[3]);
		rootView = (ConstraintLayout)bindings[0];
		// Clearing the layout tag means the mapper will refuse this root afterwards.
		rootView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// Once the flag is cleared, hasPendingBindings reports false until the next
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
		// Example: right after construction the flag is 1 and this returns true; after
		// executeBindings it is 0 and this returns false.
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
