/*
 * Signs in automatically and attaches the caller's function to the answer. Whoever observes the
 * result can then run the work that needed the sign-in.
 */
package com.quavebex.dominos.io.repositories.main

import android.content.Context
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

/**
 * The work to run again once the customer is signed in automatically.
 */
class AuthCallback(val function: () -> Unit)

class AuthRepository(
    private val apiInterface: ApiInterface
) : CoroutineRepository() {
    /**
     * apply sets function on the response itself, after the await and before execute posts it.
     */
    override suspend fun load(context: Context, args: Any?): AuthResponse = when (args) {
        is AuthCallback -> apiInterface.autoSignInAsync().await().apply { function = args.function }
        else -> throw IllegalArgumentException("Illegal argument for AuthRepository")
    }
}
