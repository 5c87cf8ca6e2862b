/*
 * Loads card data for CoroutineRepository callers: load narrows args to a nullable CardArgs and
 * passes them to fetchCardData, which evaluates them inside coroutineScope.
 */
package com.quavebex.dominos.io.repositories.profile.card

import android.content.Context
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class CardRepository(
    private val apiInterface: ApiInterface
): CoroutineRepository() {
    override suspend fun load(context: Context, args: Any?): BaseResponse {
        // The nullable cast lets null through, while any non-CardArgs value throws
        // ClassCastException here.
        return fetchCardData(context, args as CardArgs?)
    }

    protected suspend fun fetchCardData(context: Context, args: CardArgs?): BaseResponse {
        return coroutineScope {
            when (args) {
                else ->
                    throw NoWhenBranchMatchedException()
            }
        }
    }
}
