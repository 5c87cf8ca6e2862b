/*
 * Drives the checkout screen: public methods send request objects to the basket, auth, profile,
 * coupon, invoice, consent, JCC and menu repositories, and the Observer fields turn their
 * responses and load states into calls on the attached CheckoutView. Result observers unpack typed
 * responses, open login when manual login is needed and show nothing while an automatic login is
 * pending. Load-state observers block input during loading, then on failure reset that state and
 * choose an error path by the failed request's type. Unauthorized failures are retried by passing
 * the original call to runAuthorized, and onCleared cancels pending repository work.
 */
package com.quavebex.dominos.ui.main.checkout

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRepository
import com.quavebex.dominos.io.repositories.basket.BasketOrderRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.basket.BasketUpdateRequest
import com.quavebex.dominos.io.repositories.basket.CalculateBasketRequest
import com.quavebex.dominos.io.repositories.basket.UpSellRequest
import com.quavebex.dominos.io.repositories.dsk.DskRepository
import com.quavebex.dominos.io.repositories.invoices.FetchInvoicesRequest
import com.quavebex.dominos.io.repositories.invoices.InvoicesRepository
import com.quavebex.dominos.io.repositories.jcc.GetOrderRequest
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.libra.LibraRepository
import com.quavebex.dominos.io.repositories.main.AuthCallback
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.menu.LoadMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.mypos.MyPosRepository
import com.quavebex.dominos.io.repositories.profile.card.CardRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRequestArgs
import com.quavebex.dominos.io.repositories.profile.coupon.ApplyCouponRequest
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.SaveProfileDetailRequest
import com.quavebex.dominos.io.repositories.profile.detail.SyncProfileDetailRequest
import com.quavebex.dominos.io.repositories.sbis.SbisRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import com.quavebex.dominos.io.repositories.xmoney.XMoneyRepository
import com.quavebex.dominos.ui.base.BaseViewModel
import errors.ErrorHelper
import loading.LoadResult
import loading.LoadState
import threading.TaskRunner
import threading.Threads

/**
 * The context is passed to every repository execute call and also resolves R.string.error_default
 * when ErrorHelper.getMessage returns null.
 */
class CheckoutViewModel(
    private val context: Context,
    private val basketRepo:BasketRepository,
    private val authRepo: AuthRepository,
    private val profileDetailRepo:ProfileDetailRepository,
    private val couponRepo: CouponRepository,
    private val adyenCardsRepo: AdyenCardsRepository,
    private val everyPayCardsRepo: CardRepository,
    private val sbisRepo: SbisRepository,
    private val invoicesRepo: InvoicesRepository,
    private val profileConsentRepo: ConsentRepository,
    private val libra: LibraRepository,
    private val jccRepo: JccRepository,
    private val myPosRepo: MyPosRepository,
    private val dskRepo: DskRepository,
    private val xMoneyRepo: XMoneyRepository,
    private val menuRepo: MenuRepository,
    private val trackerRepo: TrackerRepository
) : BaseViewModel() {

    /**
     * Only AutoSignInResponse is handled, and other AuthResponse types pass silently. Manual login
     * takes priority; otherwise the response's function runs only when it carries no error, so a
     * failed auto sign-in changes nothing on screen.
     */
    val autoSignInResult = Observer<AuthResponse> {
        if (it is AutoSignInResponse) {
            if (it.needsManualLogin) {
                // Every view call uses getView with a safe call, so with no view attached the
                // observer does nothing.
                getView<CheckoutView>()?.showLogin()
            } else if (!it.containsError) {
                it.function.invoke()
            }
        }
    }

    /**
     * Handles two basket response types, and any other BasketResponse subtype falls through the
     * when without effect.
     */
    val basketResult = Observer<BasketResponse> { response ->
        when (response) {
            is CalculatedResponse -> {
                // Checked before needsAutoLogin, so a response flagged both ways opens login
                // rather than being dropped.
                if (response.needsManualLogin) {
                    getView<CheckoutView>()?.showLogin()
                } else if (!response.needsAutoLogin) {
                    getView<CheckoutView>()?.showCalculatedBasket(response)
                }
            }
            is CreatedOrder ->{
                // A failed order reaches the view only when error.visible is non-null. mustCall
                // routes that text to showInfo, otherwise to showMessage.
                if(response.containsError){
                    if(response.mustCall){
                        response.error?.visible?.let { message->
                            getView<CheckoutView>()?.showInfo(message)
                        }
                    } else {
                        response.error?.visible?.let { message->
                            getView<CheckoutView>()?.showMessage(message)
                        }
                    }
                } else {
                    getView<CheckoutView>()?.showOrderCreated(response)
                }

            }
        }
    }

    /**
     * Handles only UpSellCheckOutResponse with the same login priority as calculated baskets:
     * manual login first, nothing while auto login is pending, otherwise the up-sell is shown.
     */
    val upSellResult = Observer<BasketResponse> { response ->
        when(response){
            is UpSellCheckOutResponse -> {
                if (response.needsManualLogin) {
                    getView<CheckoutView>()?.showLogin()
                } else if (!response.needsAutoLogin) {
                    getView<CheckoutView>()?.showUpSell(response)
                }
            }
        }
    }

    /**
     * LOADING blocks the view; FAILED clears the spinner before choosing an error path, and any
     * other state clears it as well.
     */
    val basketLoadResult = Observer<LoadResult> { result ->
        when(result.state){
            LoadState.LOADING -> getView<CheckoutView>()?.let { it.showLoading(); it.disableInteraction() }
            LoadState.FAILED -> getView<CheckoutView>()?.let { view ->
                resetViewState()
                when(val request = result.request){
                    is CalculateBasketRequest -> {
                        // ErrorHelper is asked first about an unauthorized error, with an action
                        // that re-runs calculateBasket on the same basket through runAuthorized.
                        // Because of the ||, the service-error check runs only when that returns
                        // false, and the default message appears only when both return false.
                        result.error?.let { error ->
                            if (ErrorHelper.handleUnauthorized(error) { runAuthorized { calculateBasket(request.basket) }} ||
                                ErrorHelper.handleServiceError(error) { view.showServiceError() }) return@let
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    is UpSellRequest -> {
                        result.error?.let { error ->
                            if (ErrorHelper.handleUnauthorized(error) { runAuthorized { loadUpSell(request.basket) }}) return@let
                            // Unlike the calculate and order branches, a handled service error
                            // here also calls showMessage on the view.
                            if (ErrorHelper.handleServiceError(error) { view.showServiceError() }) {
                                getView<CheckoutView>()?.showMessage("")
                                return@let
                            }
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    is BasketOrderRequest -> {
                        result.error?.let { error ->
                            if (ErrorHelper.handleUnauthorized(error) {}) return@let
                            if (ErrorHelper.handleServiceError(error) { view.showServiceError() }) return@let
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    else -> resetViewState()
                }
            }
            else -> resetViewState()
        }
    }

    /**
     * Fetched details and saved details report errors differently: a fetch error opens an error
     * dialog, while a save error is shown through showPromoError.
     */
    val profileDetailResult = Observer<ProfileResponse> { response ->
        when (response) {
            is ProfileDetailResponse -> {
                if (response.containsError) {
                    response.error?.visible?.let { message->
                        getView<CheckoutView>()?.showErrorDialog(message)
                    }
                } else {
                    getView<CheckoutView>()?.showProfileDetail(response)
                }
            }
            is ProfileDetailUpdateResponse -> {
                if (response.containsError) {
                    response.error?.visible?.let { message->
                        getView<CheckoutView>()?.showPromoError(message)
                    }
                } else {
                    // A successful profile update is the step that tells the view checkout is
                    // done.
                    getView<CheckoutView>()?.onCheckoutDone()
                }
            }
        }
    }

    /**
     * Profile failures get no unauthorized or service-error handling; both branches turn the error
     * straight into a message, falling back to the default string.
     */
    val profileDetailLoadResult = Observer<LoadResult> { result ->
        when(result.state){
            LoadState.LOADING -> getView<CheckoutView>()?.let { it.showLoading(); it.disableInteraction() }
            LoadState.FAILED -> getView<CheckoutView>()?.let { view ->
                resetViewState()
                when(result.request){
                    is SyncProfileDetailRequest -> {
                        result.error?.let { error ->
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            getView<CheckoutView>()?.showErrorDialog(message)
                        }
                    }
                    is SaveProfileDetailRequest -> {
                        result.error?.let { error->
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            getView<CheckoutView>()?.showPromoError(message)
                        }
                    }
                    else -> resetViewState()
                }
            }
            else -> getView<CheckoutView>()?.let { it.hideLoading(); it.enableInteraction() }
        }
    }

    /**
     * A coupon response without error tells the view to show an empty basket; a coupon response
     * carrying an error shows nothing here.
     */
    val couponResult = Observer<ProfileResponse> { response ->
        when (response) {
            is ProfileCouponResponse -> {
                if (!response.containsError) {
                    getView<CheckoutView>()?.showEmptyBasket()
                }
            }
        }
    }

    /**
     * Same loading pattern as the other load observers; an unauthorized ApplyCouponRequest failure
     * is retried by calling applyCoupon again through runAuthorized.
     */
    val couponLoadResult = Observer<LoadResult> { result ->
        when(result.state){
            LoadState.LOADING -> getView<CheckoutView>()?.let { it.showLoading(); it.disableInteraction() }
            LoadState.FAILED -> getView<CheckoutView>()?.let { view ->
                resetViewState()
                when(result.request){
                    is ApplyCouponRequest -> {
                        result.error?.let { error->
                            if (ErrorHelper.handleUnauthorized(error) { runAuthorized { applyCoupon() } } ||
                                ErrorHelper.handleServiceError(error) { view.showServiceError() }) return@let
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    else -> resetViewState()
                }
            }
            else -> getView<CheckoutView>()?.let { it.hideLoading(); it.enableInteraction() }
        }
    }

    /**
     * Manual login wins; when only needsAutoLogin is set neither branch matches and nothing is
     * shown.
     */
    val invoicesResult = Observer<InvoiceResponse> { response ->
        when {
            response.needsManualLogin -> {
                getView<CheckoutView>()?.showLogin()
            }
            !response.needsAutoLogin -> {
                val invoices = response.invoices
                // A null list and an empty list are treated alike: progress is hidden and no items
                // are shown.
                if (invoices != null && !invoices.isEmpty()) {
                    getView<CheckoutView>()?.showBasketItems(response.invoices)
                } else {
                    getView<CheckoutView>()?.hideProgress()
                }
            }
        }
    }

    val invoicesLoadResult = Observer<LoadResult> { result ->
        when(result.state){
            LoadState.LOADING -> getView<CheckoutView>()?.let { it.showLoading(); it.disableInteraction() }
            LoadState.FAILED -> getView<CheckoutView>()?.let { view ->
                resetViewState()
                when(result.request){
                    is FetchInvoicesRequest -> {
                        // Retries a failed invoice fetch with loadInvoices through runAuthorized
                        // before falling back to service-error or message handling.
                        result.error?.let { error->
                            if (ErrorHelper.handleUnauthorized(error) { runAuthorized { loadInvoices() } } ||
                                ErrorHelper.handleServiceError(error) { view.showServiceError() }) return@let
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    else -> resetViewState()
                }
            }
            else -> getView<CheckoutView>()?.let { it.hideLoading(); it.enableInteraction() }
        }
    }

    /**
     * The consent screen is skipped only when the response has an error and hasOptions() returns
     * false.
     */
    val consentResult = Observer<ConsentResponse> { response ->
        when {
            // Example: containsError true and hasOptions() null gives false || true, so the
            // consent is still shown; containsError true and hasOptions() false gives false ||
            // false, so nothing is shown.
            !response.containsError || response.hasOptions() != false -> {
                getView<CheckoutView>()?.showConsent(response)
            }
        }
    }

    /**
     * Branches are checked in order, so an error response is never treated as pending even if
     * isJccTransactionPending is also set. Every branch resets the loading state first.
     */
    val jccResult = Observer<JccResponse> { response ->
        when {
            response.containsError -> {
                resetViewState()
                if (response.mustCall) {
                    response.error?.visible?.let { message->
                        getView<CheckoutView>()?.showInfo(message)
                    }
                } else {
                    response.error?.visible?.let { message->
                        getView<CheckoutView>()?.showMessage(message)
                    }
                }
            }
            // A pending JCC transaction clears the basket on the view and then looks the order up
            // by id.
            response.isJccTransactionPending -> {
                resetViewState()
                getView<CheckoutView>()?.clearBasket()

                // The lookup is handed to TaskRunner.post with the main thread as target rather
                // than called directly; with no get or no orderId nothing is fetched.
                TaskRunner.post(
                    {
                        response.get?.orderId?.let { orderID ->
                            fetchOrder(orderID)
                        }
                    }, Threads.mainThread()
                )
            }
            else -> {
                resetViewState()
                getView<CheckoutView>()?.showPaymentResult(response)
            }
        }
    }

    /**
     * Serves fetchOrder failures; there is no unauthorized retry here, only the service-error
     * check before the generic message.
     */
    val jccLoadResult = Observer<LoadResult> { result ->
        when(result.state){
            LoadState.LOADING -> getView<CheckoutView>()?.let { it.showLoading(); it.disableInteraction() }
            LoadState.FAILED -> getView<CheckoutView>()?.let { view ->
                resetViewState()
                when(result.request){
                    is GetOrderRequest -> {
                        result.error?.let { error ->
                            if (ErrorHelper.handleServiceError(error){ view.showServiceError() }) return@let
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    else -> resetViewState()
                }
            }
            else -> getView<CheckoutView>()?.let { it.hideLoading(); it.enableInteraction() }
        }
    }

    /**
     * Anything that does not need manual login is shown as a menu, with no error check on the
     * response.
     */
    val menuResult = Observer<Menu> { menu ->
        when {
            menu.needsManualLogin -> {
                getView<CheckoutView>()?.showLogin()
            }
            else -> {
                getView<CheckoutView>()?.showMenu(menu)
            }
        }
    }

    /**
     * LOADING blocks the view, and success or any other state unblocks it.
     */
    val menuLoadResult = Observer<LoadResult> { result ->
        when(result.state){
            LoadState.LOADING -> getView<CheckoutView>()?.let {
                it.showLoading()
                it.disableInteraction()
            }
            LoadState.FAILED -> getView<CheckoutView>()?.let { view ->
                resetViewState()
                // The failed LoadMenuRequest is kept so the retry can reuse its storeId,
                // deliveryMethod and time.
                when(val request = result.request){
                    is LoadMenuRequest -> {
                        result.error?.let { error->
                            if (ErrorHelper.handleUnauthorized(error) { runAuthorized { loadMenu(request.storeId, request.deliveryMethod, request.time) } } ||
                                ErrorHelper.handleServiceError(error) { view.showServiceError() }) return@let
                            val message = ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error_default)
                            view.showError(message)
                        }
                    }
                    else -> {}
                }
            }
            else -> getView<CheckoutView>()?.let { it.hideLoading(); it.enableInteraction() }
        }
    }


    /**
     * Undoes what every LOADING branch does: hides the spinner and re-enables interaction.
     */
    private fun resetViewState() {
        getView<CheckoutView>()?.let { view ->
            view.hideLoading()
            view.enableInteraction()
        }
    }

    /**
     * Each cancel function returns a repository's handle without cancelling anything; onCleared
     * invokes the handle's cancel.
     */
    fun menuCancel() = menuRepo.handle

    fun profileDetailCancel() = profileDetailRepo.handle

    fun cancelBasketLoad() = basketRepo.handle

    fun authCancel() = authRepo.handle

    fun cancelBasketUpdate() = basketRepo.handle

    fun couponCancel() = couponRepo.handle

    /**
     * The card handle comes from everyPayCardsRepo, the repository typed as CardRepository.
     */
    fun cardCancel() = everyPayCardsRepo.handle

    fun invoicesCancel() = invoicesRepo.handle

    fun consentCancel() = profileConsentRepo.handle

    fun jccCancel() = jccRepo.handle

    /**
     * Results go to profileDetailResult, and failures go to the SyncProfileDetailRequest branch of
     * profileDetailLoadResult.
     */
    fun loadProfileDetail() {
        profileDetailRepo.execute( context, SyncProfileDetailRequest())
    }

    /**
     * refresh defaults to false and is forwarded as isRefresh. Failures of this request are the
     * ones retried with the same basket after authorization.
     */
    fun calculateBasket(basket: Basket, refresh: Boolean = false){
        basketRepo.execute(
            context,
            CalculateBasketRequest(
                basket,
                isRefresh = refresh
            )
        )
    }

    fun loadUpSell(basket: Basket){
        basketRepo.execute(context, UpSellRequest(basket))
    }

    /**
     * Wraps the action in an AuthCallback and runs it through authRepo. The load observers use
     * this to re-issue a request after an unauthorized error.
     */
    fun runAuthorized(function: () -> Unit) {
        authRepo.execute(
            context,
            AuthCallback(function)
        )
    }

    /**
     * basketLoadResult has no branch for BasketUpdateRequest, so a failed update only resets the
     * loading state there.
     */
    fun updateBasket(basket: Basket) {
        basketRepo.execute(context, BasketUpdateRequest(basket))
    }

    /**
     * Takes no parameters, which lets the invoice retry call it again unchanged.
     */
    fun loadInvoices() {
        invoicesRepo.execute(context, FetchInvoicesRequest())
    }

    fun updateProfileDetail(profileDetailUpdateRequest: ProfileDetailUpdateRequest) {
        // Failures of this request are shown with showPromoError.
        profileDetailRepo.execute(context, SaveProfileDetailRequest(profileDetailUpdateRequest))
    }

    /**
     * All three values are stored on the request so menuLoadResult can rebuild the same call after
     * an authorization failure.
     */
    fun loadMenu(storeId: String, deliveryMethod: String, time: String) {
        //load menu
        menuRepo.execute(
            context,
            LoadMenuRequest(
                storeId = storeId,
                deliveryMethod = deliveryMethod,
                time = time
            )
        )
    }

    /**
     * A successful response makes couponResult show an empty basket.
     */
    fun applyCoupon() {
        couponRepo.execute(context, ApplyCouponRequest())
    }

    /**
     * Used both directly and by jccResult after a pending transaction; failures go to the
     * GetOrderRequest branch of jccLoadResult.
     */
    fun fetchOrder(orderId: String) {
        jccRepo.execute(context, GetOrderRequest(orderId))
    }

    /**
     * The case string is wrapped in ConsentRequestArgs, and the outcome goes to consentResult.
     */
    fun requestConsent(case: String) {
        profileConsentRepo.execute(context, ConsentRequestArgs(case))
    }

    /**
     * Cancels the pending work of each handle returned by the cancel functions before the base
     * class clears. cancelBasketUpdate and cancelBasketLoad both return basketRepo's handle, so
     * that cancel is invoked twice.
     */
    override fun onCleared() {
        profileDetailCancel().cancel.invoke()
        cancelBasketUpdate().cancel.invoke()
        cancelBasketLoad().cancel.invoke()
        authCancel().cancel.invoke()
        couponCancel().cancel.invoke()
        cardCancel().cancel.invoke()
        invoicesCancel().cancel.invoke()
        consentCancel().cancel.invoke()
        jccCancel().cancel.invoke()
        menuCancel().cancel.invoke()
        super.onCleared()
    }
}
