/*
 * Loads a store's menu for one delivery method and time; the three strings go unchanged into the
 * query.
 */
package com.quavebex.dominos.io.repositories.menu

import android.content.Context
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

class LoadMenuRequest(val storeId: String, val deliveryMethod: String, val time: String)

class MenuRepository(
    private val apiInterface: ApiInterface
) : CoroutineRepository() {
    /**
     * Any other args throws, which execute reports as FAILED.
     */
    override suspend fun load(context: Context, args: Any?): Menu = when (args) {
        is LoadMenuRequest -> apiInterface.getMenuAsync(args.storeId, args.deliveryMethod, args.time).await()
        else -> throw IllegalArgumentException("Illegal argument for MenuRepository")
    }
}
