/*
 * Builds the activity_jcc_web_view binding from an inflated LinearLayout root.
 * ViewDataBinding.mapBindings fills a six-slot array: slot 0 holds the root, and slots 1 to 5 hold
 * the views whose ids appear in viewIds. The private constructor casts those slots into the base
 * fields. No data is bound, so the dirty-flag methods only track whether a rebind has been
 * requested since the last executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public class ActivityJccWebViewBindingImpl extends ActivityJccWebViewBinding {

	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	private final LinearLayout rootView;
	/**
	 * Starts with all bits set. The constructor's invalidateAll replaces that with 1, and
	 * executeBindings clears it to 0.
	 */
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.web_view,1);
		viewIds.put(R.id.title,2);
		viewIds.put(R.id.toggle,3);
		viewIds.put(R.id.back_button,4);
		viewIds.put(R.id.loading,5);
	}

	public ActivityJccWebViewBindingImpl(DataBindingComponent bindingComponent, View root){
		// The array size 6 is the highest index in viewIds plus one slot for the root.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,6,includes,viewIds));
	}

	private ActivityJccWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// The loading bar is bound through IncludedBarBinding.bind, which goes back through the
		// mapper and so needs the included root to still carry the layout/included_bar_0 tag.
		super(bindingComponent,root,0,(WebView)bindings[1],(TextView)bindings[2],(ToggleButton)bindings[3],(Button)bindings[4],(bindings[5] != null) ? IncludedBarBinding.bind((View)bindings[5]) : null);
		rootView = (LinearLayout)bindings[0];
		// After this the mapper's tag check would throw for this root, so only one binding is made
		// per inflated view. setRootTag then attaches this binding to the root.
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
