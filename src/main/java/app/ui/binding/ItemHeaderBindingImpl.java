/*
 * Builds ItemHeaderBinding from an inflated header hierarchy. View ids map to slots 1 to 5 of a
 * six-slot array that mapBindings fills, and slot 0, the root card, is kept in a field of this
 * class. There are no variables, so a rebind pass only clears the dirty flag that invalidateAll
 * set, with both steps locked on the instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class ItemHeaderBindingImpl extends ItemHeaderBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private final MaterialCardView rootCard;
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.header_guideline,1);
		viewIds.put(R.id.header_icon,2);
		viewIds.put(R.id.header_subtitle,3);
		viewIds.put(R.id.header_title,4);
		viewIds.put(R.id.header_end_icon,5);
	}

	public ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root){
		// 6 is the root slot plus five ids.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,6,includes,viewIds));
	}

	private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Slots 2 and 5 are both cast to AppCompatImageView. Exchanging header_icon and
		// header_end_icon in the table would therefore still run, but it would swap iconView and
		// endIconView.
		super(bindingComponent,root,0,(AppCompatImageView)bindings[2],(Guideline)bindings[1],(MaterialTextView)bindings[4],(MaterialTextView)bindings[3],(AppCompatImageView)bindings[5]);
		rootCard = (MaterialCardView)bindings[0];
		// The tag is cleared before setRootTag stores this binding on root.
		rootCard.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings(){
		synchronized(this){
			// No view changes; only the flag is reset.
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
