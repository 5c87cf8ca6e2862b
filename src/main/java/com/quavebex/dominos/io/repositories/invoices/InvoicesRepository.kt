/*
 * Loads the invoices through CoroutineRepository; FetchInvoicesRequest carries nothing and only
 * selects the call.
 */
package com.quavebex.dominos.io.repositories.invoices

import android.content.Context
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

class FetchInvoicesRequest

class InvoicesRepository(
    private val apiInterface: ApiInterface
) : CoroutineRepository() {
    /**
     * Any other args throws IllegalArgumentException, which execute posts as a FAILED state.
     */
    override suspend fun load(context: Context, args: Any?): InvoiceResponse = when (args) {
        is FetchInvoicesRequest -> apiInterface.getInvoicesAsync().await()
        else -> throw IllegalArgumentException("Illegal argument for InvoicesRepository")
    }
}
