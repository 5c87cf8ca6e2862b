/*
 * Connects an auth repository and a profile-detail repository to a CheckoutUserInfoView through
 * three public observers. Each observer hands its value to a private handler, and that handler
 * turns the response or load state into view calls. A profile sync starts from
 * updateProfileDetail. If the sync fails as unauthorized, the code re-authenticates through
 * runAuthenticated and then repeats the sync. onCleared cancels the handles of both repositories.
 */
package com.quavebex.dominos.ui.main.checkoutUserInfo

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthCallback
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailArgs
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.SaveProfileDetailRequest
import com.quavebex.dominos.io.repositories.profile.detail.SyncProfileDetailRequest
import com.quavebex.dominos.ui.base.BaseViewModel
import errors.ErrorHelper
import loading.LoadResult
import loading.LoadState

class CheckoutUserInfoViewModel(
    private val context: Context,
    private val authRepo: AuthRepository,
    private val profileDetailRepo: ProfileDetailRepository
) : BaseViewModel() {

    /**
     * Each handler fetches the view with getView and returns quietly when no view is attached.
     */
    val authObserver = Observer<AuthResponse> { handleAuthResponse(it) }
    val profileObserver = Observer<ProfileResponse> { handleProfileResponse(it) }
    val stateObserver = Observer<LoadResult> { handleLoadResult(it) }

    /**
     * Because this is a getter, every read asks the repository for its handle.
     */
    val authCancelHandle
        get() = authRepo.handle

    /**
     * Like the auth handle, this one is read from the repository on every access rather than
     * stored.
     */
    val profileCancelHandle
        get() = profileDetailRepo.handle

    /**
     * Invokes the profile cancel action first, then the auth cancel action, then runs the base
     * clean-up.
     */
    override fun onCleared() {
        profileCancelHandle.cancel.invoke()
        authCancelHandle.cancel.invoke()
        super.onCleared()
    }

    fun runAuthenticated(function: () -> Unit) {
        // handleAuthResponse later runs the response's function only if no manual login is needed
        // and the response has no error.
        authRepo.execute(context, AuthCallback(function))
    }

    fun updateProfileDetail() {
        // A failed sync is recognised in handleLoadResult by its SyncProfileDetailRequest. That is
        // the only request type that gets the unauthorized retry.
        profileDetailRepo.execute(context, SyncProfileDetailRequest())
    }

    private fun retryProfileUpdate() {
        updateProfileDetail()
    }

    private fun resetView(view: CheckoutUserInfoView) {
        view.reset()
    }

    private fun resetViewOnError(view: CheckoutUserInfoView) {
        view.reset()
    }

    // Re-authenticates, then repeats the profile update.
    private fun retryAfterError() {
        runAuthenticated {
            retryProfileUpdate()
        }
    }

    /**
     * Only ProfileDetailUpdateResponse is acted on. An error without a visible message shows
     * nothing.
     */
    private fun handleProfileResponse(response: ProfileResponse) {
        if (response is ProfileDetailUpdateResponse) {
            if (response.containsError) {
                val message = response.error?.visible
                if (message != null) {
                    val view = getView<CheckoutUserInfoView>() ?: return
                    view.showProfileError(message)
                }
            } else {
                val view = getView<CheckoutUserInfoView>() ?: return
                view.onProfileUpdated()
            }
        }
    }

    /**
     * When manual login is needed, the login screen is shown. An auto sign-in that carries an
     * error does nothing here.
     */
    private fun handleAuthResponse(response: AuthResponse) {
        if (response is AutoSignInResponse) {
            if (response.needsManualLogin) {
                val view = getView<CheckoutUserInfoView>() ?: return
                view.showLogin()
            } else {
                if (!response.containsError) {
                    response.function.invoke()
                }
            }
        }
    }

    /**
     * LOADING blocks the view. Every other state hides the loader and re-enables interaction, and
     * FAILED also routes its error by request type.
     */
    private fun handleLoadResult(result: LoadResult) {
        when (result.state) {
            LoadState.LOADING -> {
                val view = getView<CheckoutUserInfoView>() ?: return
                view.showLoading()
                view.disableInteraction()
            }
            LoadState.FAILED -> {
                val view = getView<CheckoutUserInfoView>() ?: return
                view.hideLoading()
                view.enableInteraction()

                // This is a nullable cast, so a null request falls through to the final else
                // branch.
                val request = result.request as ProfileDetailArgs?
                if (request is SyncProfileDetailRequest) {
                    val error = result.error
                    // The unauthorized handler, with its re-auth retry, is tried first. The
                    // service-error handler, with its view reset, is tried second. A message is
                    // shown only when both return false.
                    if (error != null && !ErrorHelper.handleUnauthorized(error) { retryAfterError() } && !ErrorHelper.handleServiceError(
                            error
                        ) { resetView(view) }
                    ) {
                        // Falls back to R.string.error when ErrorHelper yields no message.
                        getView<CheckoutUserInfoView>()?.showError(ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error))
                    }
                } else if (request is SaveProfileDetailRequest) {
                    val error = result.error
                    // Save failures skip the unauthorized check and get only the service-error
                    // handling with a reset.
                    if (error != null && !ErrorHelper.handleServiceError(error) { resetViewOnError(view) }) {
                        getView<CheckoutUserInfoView>()?.showError(ErrorHelper.getMessage(error, context) ?: context.resources.getString(R.string.error))
                    }
                } else {
                    view.hideLoading()
                    view.enableInteraction()
                }
            }
            else -> {
                // This covers every state other than LOADING and FAILED.
                val view = getView<CheckoutUserInfoView>() ?: return
                view.hideLoading()
                view.enableInteraction()
            }
        }
    }
}
