/*
 * Builds ListPanelBinding from an inflated list panel. Six ids map to slots 1 to 6, mapBindings
 * fills a seven-slot array, and the constructor casts each slot and passes them all to the
 * superclass, slot 0 as a ConstraintLayout. It keeps no root field of its own; instead it clears
 * the tag on the superclass's overlayView. Rebinding only sets and clears a synchronized dirty
 * flag, because no variables exist.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class ListPanelBindingImpl extends ListPanelBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.list_panel_title,1);
		// panel_overlay is cast to a plain View, so any view type is accepted in this slot.
		viewIds.put(R.id.panel_overlay,2);
		viewIds.put(R.id.list_panel_card,3);
		viewIds.put(R.id.list_panel_icon,4);
		viewIds.put(R.id.list_panel_list,5);
		viewIds.put(R.id.list_panel_empty_text,6);
	}

	public ListPanelBindingImpl(DataBindingComponent bindingComponent, View root){
		// 7 is the root slot plus six ids.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,includes,viewIds));
	}

	private ListPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Slot 0, the root, goes to the superclass as a ConstraintLayout rather than being stored
		// here.
		super(bindingComponent,root,0,(View)bindings[2],(MaterialCardView)bindings[3],(AppCompatImageView)bindings[4],(ConstraintLayout)bindings[0],(RecyclerView)bindings[5],(MaterialTextView)bindings[6],(MaterialTextView)bindings[1]);
		// overlayView is set by the superclass constructor, so it can be used only after super
		// returns; its tag is cleared before setRootTag records this binding on root.
		overlayView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// No view is updated; the pass only clears the flag.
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
