/*
 * Declares seven final view fields that the protected constructor fills once. No inflate or bind
 * method is declared here, so an instance only comes from a subclass that locates the views and
 * passes them in parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a titled card with a list, its empty text and an overlay. DataBindingUtil returns its Impl.
 */
public abstract class ListPanelBinding extends ViewDataBinding {
	public final View overlayView;
	public final MaterialCardView panelCard;
	public final AppCompatImageView panelIcon;
	public final ConstraintLayout rootLayout;
	public final RecyclerView panelList;
	public final MaterialTextView emptyText;
	public final MaterialTextView titleText;

	/**
	 * Parameters are positional and several share a type. Two MaterialTextView arguments swapped
	 * by a caller would still compile and put the empty text in titleText.
	 */
	protected ListPanelBinding(Object bindingComponent, View root, int variableCount, View overlayView, MaterialCardView panelCard, AppCompatImageView panelIcon, ConstraintLayout rootLayout, RecyclerView panelList, MaterialTextView emptyText, MaterialTextView titleText){
		super(bindingComponent,root,variableCount);
		this.overlayView = overlayView;
		this.panelCard = panelCard;
		this.panelIcon = panelIcon;
		this.rootLayout = rootLayout;
		this.panelList = panelList;
		this.emptyText = emptyText;
		this.titleText = titleText;
	}
}
