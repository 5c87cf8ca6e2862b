/*
 * Builds the payment-method row binding from an inflated LinearLayout root. mapBindings fills five
 * slots: the root at 0, then the icon, title, subtitle and check box at 1 to 4. Here slot order
 * and base parameter order agree, so the casts run from 1 to 4 in turn. No data is bound, so the
 * flag methods only record whether a rebind was requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public class ItemListCheckoutPaymentMethodBindingImpl extends ItemListCheckoutPaymentMethodBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private final LinearLayout rootView;
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.icon,1);
		viewIds.put(R.id.title,2);
		viewIds.put(R.id.subtitle,3);
		viewIds.put(R.id.check_box,4);
	}

	public ItemListCheckoutPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root){
		// Five slots: the root plus the four ids in viewIds.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,5,includes,viewIds));
	}

	private ItemListCheckoutPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Each slot is cast to the type its id is expected to hold; a view of another type under
		// one of these ids throws ClassCastException here.
		super(bindingComponent,root,0,(ImageView)bindings[1],(TextView)bindings[2],(TextView)bindings[3],(CheckBox)bindings[4]);
		rootView = (LinearLayout)bindings[0];
		// After this the mapper's tag check fails for this root, so the row is bound once.
		rootView.setTag(null);
		setRootTag(root);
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
			// Example: after construction the flag is 1, so this returns true until
			// executeBindings sets it to 0.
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
