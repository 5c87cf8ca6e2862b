/*
 * Collects the customer's name, email and phone on the checkout details screen and hands them to
 * the profile update. onInitComplete connects the auth and profile repositories' results and load
 * state to the view model's observers under this activity's lifecycle, then wires the save button.
 * The view model reports back through the CheckoutUserInfoView methods, which only rewrite the
 * status line and, on success, the activity result.
 */
package com.quavebex.dominos.ui.main.checkoutUserInfo

import android.widget.EditText
import android.widget.TextView
import app.util.debounceClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.ui.base.BaseActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.SharedPrefsController

/**
 * Takes the customer's details and sends them as the profile update.
 */
class CheckoutUserInfoActivity : BaseActivity(), CheckoutUserInfoView {
    override val viewModel: CheckoutUserInfoViewModel by viewModel()
    override val layoutId: Int get() = R.layout.activity_checkout_user_info

    /**
     * A getter, so the view is looked up again on each access rather than held in a field.
     */
    private val status: TextView get() = find(R.id.status)

    override fun onInitComplete() {
        get<AuthRepository>().results<AuthResponse>().observe(this, viewModel.authObserver)
        get<ProfileDetailRepository>().run {
            results<ProfileResponse>().observe(this@CheckoutUserInfoActivity, viewModel.profileObserver)
            state.observe(this@CheckoutUserInfoActivity, viewModel.stateObserver)
        }
        find<TextView>(R.id.save).debounceClick {
            // The form goes into the store before the update call, so the store already holds
            // these values when updateProfileDetail starts; field reads each box at tap time, not
            // at setup.
            get<SharedPrefsController>().pendingProfile = ProfileDetailUpdateRequest(
                field(R.id.first_name), field(R.id.last_name), field(R.id.email), field(R.id.phone)
            )
            viewModel.updateProfileDetail()
        }
    }

    override fun onReady() {
        find<EditText>(R.id.first_name).requestFocus()
    }

    private fun field(id: Int) = find<EditText>(id).text.toString()

    override fun reset() {
        status.text = ""
    }

    override fun showProfileError(message: String) {
        status.text = message
    }

    override fun onProfileUpdated() {
        status.text = getString(R.string.profile_updated)
        // Only the success path sets a result, so the screen that opened this one sees RESULT_OK
        // only after an update went through.
        setResult(RESULT_OK)
    }
}
