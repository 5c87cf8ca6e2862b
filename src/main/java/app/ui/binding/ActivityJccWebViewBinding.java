/*
 * Declares the views of the activity_jcc_web_view layout as public fields, together with factories
 * that inflate that layout. The subclass constructor fills the fields once from views it finds by
 * id, and it holds the nested loading bar as its own IncludedBarBinding. inflate goes through
 * ViewDataBinding.inflateInternal, which returns whatever the mapper builds for this layout, so
 * the cast holds only while the mapper maps it to ActivityJccWebViewBindingImpl.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavebex.dominos.R;

public abstract class ActivityJccWebViewBinding extends ViewDataBinding {
	public final WebView webView;
	public final TextView title;
	public final ToggleButton toggle;
	public final Button backButton;
	/**
	 * Null when the inflated view has no view with the loading id.
	 */
	public final IncludedBarBinding loading;

	/**
	 * The fields are final and set only here; the Impl passes 0 as variableCount.
	 */
	protected ActivityJccWebViewBinding(Object bindingComponent, View root, int variableCount, WebView webView, TextView title, ToggleButton toggle, Button backButton, IncludedBarBinding loading){
		super(bindingComponent,root,variableCount);
		this.webView = webView;
		this.title = title;
		this.toggle = toggle;
		this.backButton = backButton;
		this.loading = loading;
	}

	public static ActivityJccWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component){
		return (ActivityJccWebViewBinding)ViewDataBinding.inflateInternal(inflater,R.layout.activity_jcc_web_view,parent,attachToParent,component);
	}

	/**
	 * This overload always passes null as the component.
	 */
	public static ActivityJccWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater,parent,attachToParent,null);
	}
}
