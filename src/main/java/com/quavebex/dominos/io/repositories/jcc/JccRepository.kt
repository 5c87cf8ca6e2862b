/*
 * Fetches the payment state of one order by id through CoroutineRepository; GetOrderRequest
 * carries only that id.
 */
package com.quavebex.dominos.io.repositories.jcc

import android.content.Context
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

class GetOrderRequest(val orderId: String)

class JccRepository(
    private val apiInterface: ApiInterface
) : CoroutineRepository() {
    /**
     * Any other args throws, which execute reports as FAILED.
     */
    override suspend fun load(context: Context, args: Any?): JccResponse = when (args) {
        is GetOrderRequest -> apiInterface.getJccOrderAsync(args.orderId).await()
        else -> throw IllegalArgumentException("Illegal argument for JccRepository")
    }
}
