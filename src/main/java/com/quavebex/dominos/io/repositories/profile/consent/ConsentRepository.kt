/*
 * Fetches a consent record by id for CoroutineRepository callers. load narrows args to
 * ConsentArgs, and fetchConsent awaits getConsentAsync for ConsentRequestArgs, returning the
 * response only when isSuccess is true.
 */
package com.quavebex.dominos.io.repositories.profile.consent

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class ConsentRepository(
    private val apiInterface: ApiInterface
): CoroutineRepository() {
    override suspend fun load(context: Context, args: Any?) =
        fetchConsent(context, args as ConsentArgs)

    protected suspend fun fetchConsent(context: Context, args: ConsentArgs) =
        coroutineScope {
            when (args) {
                is ConsentRequestArgs -> {
                    val response = apiInterface.getConsentAsync(args.consentId).await()

                    // On failure, the exception message is error.visible, or Unknown when either
                    // is null.
                    if (response.isSuccess)
                        response
                    else
                        throw IllegalArgumentException(response.error?.visible ?: "Unknown")
                }
            }
        }
}
