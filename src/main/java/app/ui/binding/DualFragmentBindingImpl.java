/*
 * Builds the dual_fragment binding from a ConstraintLayout root. The layout has four guidelines,
 * header and footer texts, two fragment containers, a button bar and three buttons, thirteen slots
 * in all. Unlike the other Impl classes here, it keeps no root field of its own. The root in slot
 * 0 goes up to the base constructor and is read back as rootLayout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class DualFragmentBindingImpl extends DualFragmentBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.start_guideline,1);
		viewIds.put(R.id.top_guideline,2);
		viewIds.put(R.id.end_guideline,3);
		viewIds.put(R.id.bottom_guideline,4);
		viewIds.put(R.id.header_text,5);
		viewIds.put(R.id.primary_button,6);
		viewIds.put(R.id.first_fragment,7);
		viewIds.put(R.id.second_fragment,8);
		viewIds.put(R.id.button_bar,9);
		viewIds.put(R.id.cancel_button,10);
		viewIds.put(R.id.confirm_button,11);
		viewIds.put(R.id.footer_text,12);
	}

	public DualFragmentBindingImpl(DataBindingComponent bindingComponent, View root){
		// 13 is the largest index in viewIds, 12, plus one slot for the root.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,13,includes,viewIds));
	}

	private DualFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// The arguments follow the base parameter order. Slot 9, the button bar, is passed before
		// slot 8, the second fragment, and the root comes last. A cast that does not match the
		// view found in its slot throws ClassCastException when the binding is built.
		super(bindingComponent,root,0,(MaterialTextView)bindings[5],(Guideline)bindings[1],(Guideline)bindings[2],(Guideline)bindings[3],(Guideline)bindings[4],(MaterialButton)bindings[6],(FragmentContainerView)bindings[7],(ConstraintLayout)bindings[9],(FragmentContainerView)bindings[8],(MaterialButton)bindings[10],(MaterialButton)bindings[11],(MaterialTextView)bindings[12],(ConstraintLayout)bindings[0]);
		// rootLayout is filled by the base constructor from slot 0. Clearing its tag leaves the
		// mapper unable to bind this root a second time.
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// Nothing is bound from data, so the only work here is to clear the pending flag.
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
