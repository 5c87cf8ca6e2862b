/*
 * Keeps app settings in the private preferences file named app, with objects stored as Gson JSON.
 */
package prefs

import android.content.Context
import com.google.gson.Gson
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest

/**
 * The app's stored settings. The details a user enters wait here until the profile update that
 * sends them succeeds.
 */
class SharedPrefsController(context: Context, private val gson: Gson) {
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * An absent key reads as null; assigning null stores null, which SharedPreferences treats as
     * removing the key, and apply commits in memory at once and to disk in the background.
     */
    var pendingProfile: ProfileDetailUpdateRequest?
        get() = prefs.getString(PENDING_PROFILE, null)?.let { gson.fromJson(it, ProfileDetailUpdateRequest::class.java) }
        set(value) = prefs.edit().putString(PENDING_PROFILE, value?.let { gson.toJson(it) }).apply()

    private companion object {
        const val PENDING_PROFILE = "pending_profile"
    }
}
