package viewmodels

import com.quavebex.dominos.ui.base.BaseViewModel

/**
 * The payment page's view model. The page drives itself from its WebView, so it adds nothing to
 * the base.
 */
class JccViewModel : BaseViewModel()
