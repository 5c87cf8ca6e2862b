/*
 * Builds FormLayoutBinding from an inflated form_layout hierarchy. A static table assigns view ids
 * to slots 2 to 27 of a 28-slot array, mapBindings fills the array from the root, and the private
 * constructor casts each slot and passes it on in the superclass parameter order. Slots 0 and 1
 * have no id entry; they hold the scroll view root and the card. The view in slot 2 is wrapped in
 * its own IncludedBarBinding. With no variables, rebinding only sets and clears a synchronized
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public class FormLayoutBindingImpl extends FormLayoutBinding {

	/**
	 * With no include table, the included bar arrives in slot 2 as a plain view, and the
	 * constructor binds it itself.
	 */
	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Holds -1 until the constructor's invalidateAll sets it to 1.
	 */
	private long dirtyFlags = -1L;

	// view id -> index in the bindings array
	static {
		// Slots 0 and 1 are not looked up by id; the constructor reads them as the scroll view and
		// the card.
		viewIds.put(R.id.form_included_bar,2);
		viewIds.put(R.id.guideline_start,3);
		viewIds.put(R.id.guideline_top,4);
		viewIds.put(R.id.guideline_end,5);
		viewIds.put(R.id.guideline_bottom,6);
		viewIds.put(R.id.guideline_center,7);
		viewIds.put(R.id.form_icon_image,8);
		viewIds.put(R.id.form_hint_text,9);
		viewIds.put(R.id.form_title_text,10);
		viewIds.put(R.id.form_root_layout,11);
		viewIds.put(R.id.form_positive_button,12);
		viewIds.put(R.id.form_negative_button,13);
		viewIds.put(R.id.form_footer_layout,14);
		viewIds.put(R.id.form_title_layout,15);
		viewIds.put(R.id.form_title_input,16);
		viewIds.put(R.id.form_header_layout,17);
		viewIds.put(R.id.form_action_button,18);
		viewIds.put(R.id.form_button_row,19);
		viewIds.put(R.id.form_content_layout,20);
		viewIds.put(R.id.form_subtitle_text,21);
		viewIds.put(R.id.form_description_layout,22);
		viewIds.put(R.id.form_description_input,23);
		viewIds.put(R.id.form_message_text,24);
		viewIds.put(R.id.form_enabled_switch,25);
		viewIds.put(R.id.form_submit_button,26);
		viewIds.put(R.id.form_caption_text,27);
	}

	public FormLayoutBindingImpl(DataBindingComponent bindingComponent, View root){
		// 28 counts the 26 ids in the table (slots 2 to 27) plus slots 0 and 1.
		this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,28,includes,viewIds));
	}

	private FormLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
		// Slots are passed in superclass order: slot 16 goes first as titleInput and slot 9 last
		// as hintText. When slot 2 is empty, includedBar is null rather than a binding over
		// nothing.
		super(bindingComponent,root,0,(TextInputEditText)bindings[16],(TextInputLayout)bindings[15],(MaterialTextView)bindings[10],(SwitchMaterial)bindings[25],(AppCompatButton)bindings[18],(ConstraintLayout)bindings[20],(ConstraintLayout)bindings[17],(MaterialTextView)bindings[21],(MaterialButton)bindings[26],(ConstraintLayout)bindings[14],(Guideline)bindings[3],(Guideline)bindings[4],(Guideline)bindings[5],(Guideline)bindings[6],(Guideline)bindings[7],(LinearLayout)bindings[19],(AppCompatImageView)bindings[8],(bindings[2] != null) ? IncludedBarBinding.bind((View)bindings[2]) : null,(MaterialCardView)bindings[1],(TextInputEditText)bindings[23],(TextInputLayout)bindings[22],(TextView)bindings[24],(NestedScrollView)bindings[0],(ConstraintLayout)bindings[11],(MaterialButton)bindings[12],(MaterialButton)bindings[13],(MaterialTextView)bindings[27],(MaterialTextView)bindings[9]);
		// Only the two views not found by id get their tags cleared, before setRootTag attaches
		// this binding to root.
		card.setTag(null);
		scrollLayout.setTag(null);
		setRootTag(root);
		// Requested last so that no rebind runs against unset fields.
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
			// Any nonzero value, including the initial -1, means a rebind is pending.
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
