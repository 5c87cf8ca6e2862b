/*
 * Shows a payment page, whose HTML arrives in the launching intent, inside a WebView, and returns
 * the order id once that page requests a given return URL. onCreate binds the layout and then
 * calls setupWebView. setupWebView configures the WebView, reads the "data", "order_id" and "url"
 * extras, and attaches the activity's WebViewClient. That client checks every resource request
 * against targetUrl; on a match, onUrlIntercepted sets RESULT_OK with the order id and finishes.
 * The back button, system back and toolbar home all finish without setting a result.
 */
package com.quavebex.dominos.ui.main.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.quavebex.dominos.R
import com.quavebex.dominos.ui.base.BaseActivity
import com.quavebex.dominos.ui.base.BaseView

import app.ui.binding.ActivityJccWebViewBinding
import app.util.debounceClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.JccViewModel

class JccWebViewActivity : BaseActivity(), BaseView {
    override val viewModel : JccViewModel by viewModel()
    override val layoutId: Int get() = R.layout.activity_jcc_web_view
    private var orderId : String = ""
    private var targetUrl: String = ""

    override fun onInitComplete() {}
    override fun onReady() {}

    override fun initViews() {
        super.initViews()
        initViewModel()
    }

    /**
     * Reading the property makes Koin's lazy viewModel() delegate create the JccViewModel now
     * rather than on first use.
     */
    private fun initViewModel() {
        viewModel
    }

    private fun setupWebView() {
        (binding as ActivityJccWebViewBinding?)?.webView?.settings?.javaScriptEnabled = true
        (binding as ActivityJccWebViewBinding?)?.webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        (binding as ActivityJccWebViewBinding?)?.webView?.settings?.domStorageEnabled = true
        (binding as ActivityJccWebViewBinding?)?.webView?.settings?.allowContentAccess = true
        (binding as ActivityJccWebViewBinding?)?.webView?.settings?.displayZoomControls = false

        // When "data" is absent no page is loaded, but the ids, title and back button are still
        // set up.
        val htmlFromIntent = intent.getStringExtra("data")
        // The string template turns a missing extra into the text "null", so orderId and targetUrl
        // are never null.
        orderId = "${intent.getStringExtra("order_id")}"
        targetUrl = "${intent.getStringExtra("url")}"

        if (htmlFromIntent != null) {
            (binding as ActivityJccWebViewBinding?)?.webView?.run {
                // Page scripts reach JsBridge under the name Android, for example by calling
                // Android.onData(...).
                addJavascriptInterface(JsBridge(this@JccWebViewActivity), "Android")
                webChromeClient = WebChromeClient()
                // The qualifier picks the activity's private client declared below, which already
                // exists because property initialisers run at construction, before onCreate.
                webViewClient = this@JccWebViewActivity.webViewClient

                loadDataWithBaseURL(null, htmlFromIntent, "text/html; charset=utf-8", "UTF-8", null)
            }
        }

        (binding as ActivityJccWebViewBinding?)?.title?.text = getString(R.string.text_payment)
        (binding as ActivityJccWebViewBinding?)?.toggle?.isChecked = false
        (binding as ActivityJccWebViewBinding?)?.toggle?.visibility = View.GONE
        (binding as ActivityJccWebViewBinding?)?.title?.visibility = View.GONE
        setupBackButton()
    }

    private fun setupBackButton() {
        (binding as ActivityJccWebViewBinding?)?.backButton?.debounceClick { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before setupWebView runs, since every binding access there is
        // null-safe and would silently do nothing on null.
        binding = DataBindingUtil.setContentView<ActivityJccWebViewBinding>(this, R.layout.activity_jcc_web_view)
        setupWebView()

    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // Every resource the page loads passes through here, so the return URL is caught even
            // when it is requested as a subresource rather than as the main page.
            onUrlIntercepted(request.url.toString(), this@JccWebViewActivity)
            // Super supplies no response, so the WebView still fetches the resource itself; this
            // override only observes requests.
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageFinished(view: WebView, url: String) {
            (binding as ActivityJccWebViewBinding?)?.loading?.root?.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Return true to handle locally, false for default behavior
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    // Finishes with the order id once the page requests the expected return URL
    private fun onUrlIntercepted(url: String?, activity: Activity) {
        // The comparison is exact: a request for the return URL with an added query parameter or a
        // different trailing slash does not match, and the page keeps loading.
        if (url.isNullOrBlank() || url != targetUrl) return

        // The caller reads the order id from the result intent under the key "order_id".
        val data = Intent().apply { putExtra("order_id", orderId) }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }


    class JsBridge(private val activity: Activity){
        @JavascriptInterface fun onData(response: String){
            Log.e("", "")
        }
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the same path as back, so it also returns
                // no result.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(menuItem)
            }
        }
    }
}
