/*
 * Declares the views of a card row as final fields that a subclass fills once through the
 * protected constructor. The constructor only stores what it is given, so a field is null wherever
 * the subclass passes null. The mapper builds CardListItemBindingImpl for the card_list_item
 * layout. This class has no inflate or bind factory of its own, unlike several others here.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a card row: two texts, two icons, an action button and two guidelines. DataBindingUtil returns its Impl.
 */
public abstract class CardListItemBinding extends ViewDataBinding {
	public final MaterialTextView titleText;
	public final Guideline startGuideline;
	public final Guideline endGuideline;
	public final AppCompatImageView iconImage;
	public final AppCompatImageView endIconImage;
	public final MaterialTextView subtitleText;
	public final MaterialButton actionButton;

	/**
	 * A subclass must pass the views in exactly this order. The two guidelines share a type, and
	 * so do the two icons, so swapping either pair compiles and silently swaps the fields.
	 */
	protected CardListItemBinding(Object bindingComponent, View root, int variableCount, MaterialTextView titleText, Guideline startGuideline, Guideline endGuideline, AppCompatImageView iconImage, AppCompatImageView endIconImage, MaterialTextView subtitleText, MaterialButton actionButton){
		super(bindingComponent,root,variableCount);
		this.titleText = titleText;
		this.startGuideline = startGuideline;
		this.endGuideline = endGuideline;
		this.iconImage = iconImage;
		this.endIconImage = endIconImage;
		this.subtitleText = subtitleText;
		this.actionButton = actionButton;
	}
}
