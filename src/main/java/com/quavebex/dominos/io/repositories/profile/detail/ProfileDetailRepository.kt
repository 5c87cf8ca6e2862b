/*
 * Reads or saves the customer's details through CoroutineRepository. A sync first sends any
 * details kept waiting in the settings, and loads the profile only when none are waiting. The
 * waiting details are cleared only after the server reports success, so a failed or thrown update
 * keeps them for the next sync.
 */
package com.quavebex.dominos.io.repositories.profile.detail

import android.content.Context
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import prefs.SharedPrefsController

sealed class ProfileDetailArgs

/**
 * Sends the details waiting in the settings, if any; otherwise loads the profile.
 */
class SyncProfileDetailRequest : ProfileDetailArgs()

class SaveProfileDetailRequest(val request: ProfileDetailUpdateRequest) : ProfileDetailArgs()

class ProfileDetailRepository(
    private val apiInterface: ApiInterface,
    private val sharedPrefsController: SharedPrefsController
) : CoroutineRepository() {
    /**
     * When details are waiting, the update's answer is posted in place of the profile, and the
     * profile is not fetched in that run.
     */
    override suspend fun load(context: Context, args: Any?): ProfileResponse = when (args) {
        is SyncProfileDetailRequest -> sharedPrefsController.pendingProfile?.let { pending ->
            apiInterface.updateProfileAsync(pending).await().also {
                // If isSuccess is false, the answer is still returned and the details stay saved.
                if (it.isSuccess) sharedPrefsController.pendingProfile = null
            }
        } ?: apiInterface.getProfileAsync().await()
        is SaveProfileDetailRequest -> apiInterface.updateProfileAsync(args.request).await()
        else -> throw IllegalArgumentException("Illegal argument for ProfileDetailRepository")
    }
}
