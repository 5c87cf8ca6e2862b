/*
 * Runs the shared screen lifecycle. onCreate sets the layout, runs initViews, attaches the view
 * model and then calls onInitComplete, and onResume calls onReady each time the screen comes back.
 * onDestroy detaches the view model before the activity goes. The BaseView calls get plain
 * defaults that subclasses may replace.
 */
package com.quavebex.dominos.ui.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.quavebex.dominos.R

/**
 * Sets the screen's layout, attaches it to its view model and shows the BaseView calls plainly:
 * the view with id progress, touches blocked while disabled, and texts as toasts.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {
    /**
     * onCreate reads both, so a subclass must have them ready during onCreate.
     */
    abstract val viewModel: BaseViewModel
    abstract val layoutId: Int
    var binding: ViewDataBinding? = null

    /**
     * Called once per creation, after the view is attached, so loads started here can report back
     * to the screen.
     */
    abstract fun onInitComplete()
    /**
     * Called on every resume, so it may run many times.
     */
    abstract fun onReady()

    /**
     * A screen opened from another one gets the up button.
     */
    open fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initViews, whose find calls need the layout in place.
        setContentView(layoutId)
        initViews()
        // Attached before onInitComplete so that answers to the loads it starts find a view.
        viewModel.attachView(this)
        onInitComplete()
    }

    override fun onResume() {
        super.onResume()
        onReady()
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so answers that arrive later find no view and are
        // dropped.
        viewModel.detachView()
        super.onDestroy()
    }

    /**
     * Throws NullPointerException when the layout lacks the id, while showLoading and hideLoading
     * skip a missing view.
     */
    protected fun <T : View> find(id: Int): T = findViewById<T>(id)!!

    protected fun showText(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    override fun showLogin() = showText(getString(R.string.login_required))

    override fun showLoading() {
        findViewById<View>(R.id.progress)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.progress)?.visibility = View.GONE
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until enableInteraction clears it;
     * nothing here clears it on its own.
     */
    override fun disableInteraction() =
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    override fun enableInteraction() = window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    override fun showServiceError() = showText(getString(R.string.error_service))

    override fun showError(message: String) = showText(message)
}
