/*
 * Binds the card list item layout to its views. A static table maps view ids to slots in an array,
 * the public constructor has mapBindings fill that array from the inflated root, and the private
 * constructor casts each slot to its view type for the superclass. The binding declares no
 * variables, so its rebind cycle only moves a dirty flag: invalidateAll sets it and calls
 * requestRebind, and the later executeBindings call resets it to zero. Every read and write of the
 * flag is synchronized on the instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class CardListItemBindingImpl extends CardListItemBinding {

	private static final IncludedLayouts includes = null;
	/**
	 * Slot 0 has no entry in this table; the constructor reads it as the root card.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();
	private final MaterialCardView rootCard;
	/**
	 * Starts at -1, every bit set, so hasPendingBindings reports true even before the
	 * constructor's invalidateAll replaces it with 1.
	 */
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.card_start_guideline,1);
		viewIds.put(R.id.card_end_guideline,2);
		viewIds.put(R.id.card_icon,3);
		viewIds.put(R.id.card_end_icon,4);
		viewIds.put(R.id.card_subtitle_text,5);
		viewIds.put(R.id.card_title_text,6);
		viewIds.put(R.id.card_action_button,7);
	}

	public CardListItemBindingImpl(DataBindingComponent bindingComponent, View root){
		// 8 is the array length: slot 0 plus the seven ids in the table; adding an id to the table
		// needs a larger count.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,8,includes,viewIds));
	}

	private CardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Arguments follow the superclass parameter order, not slot order: slot 6 is the first
		// view passed, slot 1 the second.
		super(bindingComponent,root,0,(MaterialTextView)bindings[6],(Guideline)bindings[1],(Guideline)bindings[2],(AppCompatImageView)bindings[3],(AppCompatImageView)bindings[4],(MaterialTextView)bindings[5],(MaterialButton)bindings[7]);
		rootCard = (MaterialCardView)bindings[0];
		// The root card's tag is cleared before setRootTag records this binding on root, so the
		// binding can be looked up from the view later.
		rootCard.setTag(null);
		setRootTag(root);
		// Called last so the first rebind is requested only after every field is set.
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// No view is updated here; clearing the flag is the whole binding pass, after which
			// hasPendingBindings returns false.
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
			// Any nonzero value counts as pending, including the initial -1.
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
