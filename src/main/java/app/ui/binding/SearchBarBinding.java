/*
 * Holds typed references to the seven views of a search bar layout. Unlike the other abstract
 * bindings here, it has no inflate methods, so its instances come from a subclass constructor such
 * as SearchBarBindingImpl's.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchBarBinding extends ViewDataBinding {
	public final AppCompatImageButton clearButton;
	public final TextInputEditText searchInput;
	public final TextInputLayout searchLayout;
	public final RecyclerView resultsList;
	public final MaterialCardView searchCard;
	public final ConstraintLayout rootLayout;
	public final SwitchMaterial toggleSwitch;

	/**
	 * Each argument is stored under the matching field without a null check. SearchBarBindingImpl
	 * passes its slots in this parameter order.
	 */
	protected SearchBarBinding(Object bindingComponent, View root, int variableCount, AppCompatImageButton clearButton, TextInputEditText searchInput, TextInputLayout searchLayout, RecyclerView resultsList, MaterialCardView searchCard, ConstraintLayout rootLayout, SwitchMaterial toggleSwitch){
		super(bindingComponent,root,variableCount);
		this.clearButton = clearButton;
		this.searchInput = searchInput;
		this.searchLayout = searchLayout;
		this.resultsList = resultsList;
		this.searchCard = searchCard;
		this.rootLayout = rootLayout;
		this.toggleSwitch = toggleSwitch;
	}
}
