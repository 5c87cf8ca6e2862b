/*
 * Gives typed access to the 28 views of the form_layout layout, plus a nested binding for an
 * included bar, and inflates the layout through the data binding library. The constructor takes
 * the views in a fixed parameter order that differs from the order in which the fields are
 * declared. A subclass must therefore match the parameters, not the fields. Both inflate methods
 * end in inflateInternal for R.layout.form_layout, and the shorter one passes a null component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quavebex.dominos.R;

public abstract class FormLayoutBinding extends ViewDataBinding {
	/**
	 * Fields are grouped differently from the constructor parameters; if either order changes,
	 * update the positional caller in FormLayoutBindingImpl at the same time.
	 */
	public final TextInputEditText descriptionInput;
	public final TextInputLayout descriptionLayout;
	public final TextView messageText;
	public final NestedScrollView scrollLayout;
	public final TextInputEditText titleInput;
	public final TextInputLayout titleLayout;
	public final MaterialTextView titleText;
	public final SwitchMaterial enabledSwitch;
	public final AppCompatButton actionButton;
	public final MaterialButton submitButton;
	public final LinearLayout buttonRow;
	public final MaterialButton positiveButton;
	public final MaterialButton negativeButton;
	public final MaterialTextView hintText;
	public final MaterialCardView card;
	public final ConstraintLayout rootLayout;
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout footerLayout;
	public final Guideline guidelineStart;
	public final Guideline guidelineTop;
	public final Guideline guidelineEnd;
	public final Guideline guidelineBottom;
	public final Guideline guidelineCenter;
	public final AppCompatImageView iconImage;
	/**
	 * Holds a nested binding rather than a view. FormLayoutBindingImpl passes null when the
	 * included view is not found, so a caller must check it before use.
	 */
	public final IncludedBarBinding includedBar;
	public final MaterialTextView subtitleText;
	public final MaterialTextView captionText;

	/**
	 * Takes 28 views after the base arguments, and none is null-checked. Several parameters share
	 * a type: five Guidelines, several MaterialTextViews, ConstraintLayouts and MaterialButtons.
	 * Because of this, the compiler does not catch a swapped order, and a swap silently binds the
	 * wrong view to a field.
	 */
	protected FormLayoutBinding(Object bindingComponent, View root, int variableCount, TextInputEditText titleInput, TextInputLayout titleLayout, MaterialTextView titleText, SwitchMaterial enabledSwitch, AppCompatButton actionButton, ConstraintLayout contentLayout, ConstraintLayout headerLayout, MaterialTextView subtitleText, MaterialButton submitButton, ConstraintLayout footerLayout, Guideline guidelineStart, Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineBottom, Guideline guidelineCenter, LinearLayout buttonRow, AppCompatImageView iconImage, IncludedBarBinding includedBar, MaterialCardView card, TextInputEditText descriptionInput, TextInputLayout descriptionLayout, TextView messageText, NestedScrollView scrollLayout, ConstraintLayout rootLayout, MaterialButton positiveButton, MaterialButton negativeButton, MaterialTextView captionText, MaterialTextView hintText){
		super(bindingComponent,root,variableCount);
		this.descriptionInput = descriptionInput;
		this.descriptionLayout = descriptionLayout;
		this.messageText = messageText;
		this.scrollLayout = scrollLayout;
		this.titleInput = titleInput;
		this.titleLayout = titleLayout;
		this.titleText = titleText;
		this.enabledSwitch = enabledSwitch;
		this.actionButton = actionButton;
		this.contentLayout = contentLayout;
		this.headerLayout = headerLayout;
		this.subtitleText = subtitleText;
		this.submitButton = submitButton;
		this.footerLayout = footerLayout;
		this.guidelineStart = guidelineStart;
		this.guidelineTop = guidelineTop;
		this.guidelineEnd = guidelineEnd;
		this.guidelineBottom = guidelineBottom;
		this.guidelineCenter = guidelineCenter;
		this.buttonRow = buttonRow;
		this.iconImage = iconImage;
		this.includedBar = includedBar;
		this.card = card;
		this.rootLayout = rootLayout;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.captionText = captionText;
		this.hintText = hintText;
	}

	public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		// The cast throws ClassCastException if the binding made for the layout is not a
		// FormLayoutBinding.
		return (FormLayoutBinding)ViewDataBinding.inflateInternal(inflater,R.layout.form_layout,parent,attachToParent,component);
	}

	public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		// Forwards with a null component.
		return inflate(inflater,parent,attachToParent,null);
	}
}
