/*
 * Builds FragmentPanelBinding from an inflated panel layout. Six view ids map to slots 1 to 6,
 * mapBindings fills a seven-slot array from the root, and the constructor casts those slots for
 * the superclass. It keeps slot 0 as its own root ConstraintLayout. The binding has no variables,
 * so its rebind cycle only sets the dirty flag in invalidateAll and clears it in executeBindings,
 * both under the instance lock.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class FragmentPanelBindingImpl extends FragmentPanelBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Kept in this class; it comes from slot 0, the one slot with no id entry.
	 */
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.panel_start_guideline,1);
		// R.id.guideline_top is also mapped by FormLayoutBindingImpl; mapBindings searches only
		// the hierarchy under the root it is given.
		viewIds.put(R.id.guideline_top,2);
		viewIds.put(R.id.panel_title_text,3);
		viewIds.put(R.id.panel_action_button,4);
		viewIds.put(R.id.panel_add_button,5);
		viewIds.put(R.id.panel_fragment_container,6);
	}

	public FragmentPanelBindingImpl(DataBindingComponent bindingComponent, View root){
		// 7 is the root slot plus six ids.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,includes,viewIds));
	}

	private FragmentPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Slot 5 is cast to FloatingActionButton and slot 4 to MaterialButton. Swapping those two
		// ids in the table would make these casts throw ClassCastException.
		super(bindingComponent,root,0,(FragmentContainerView)bindings[6],(Guideline)bindings[1],(Guideline)bindings[2],(FloatingActionButton)bindings[5],(MaterialButton)bindings[4],(MaterialTextView)bindings[3]);
		rootLayout = (ConstraintLayout)bindings[0];
		// The root's tag is cleared before setRootTag records this binding on root.
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// No view is updated; clearing the flag ends the pass.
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
