/*
 * Turns a basket request object into the matching backend call and hands the answer to
 * CoroutineRepository to post. The request's class picks the endpoint, so calculations, up-sells
 * and orders share one results stream.
 */
package com.quavebex.dominos.io.repositories.basket

import android.content.Context
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

/**
 * isRefresh becomes the refresh query parameter.
 */
class CalculateBasketRequest(val basket: Basket, val isRefresh: Boolean)

/**
 * Loads what the network offers for the basket: its up-sell products.
 */
class UpSellRequest(val basket: Basket)

/**
 * The requests that place an order.
 */
open class BasketOrderRequest

/**
 * The only request type here that creates an order.
 */
class BasketUpdateRequest(val basket: Basket) : BasketOrderRequest()

class BasketRepository(
    private val apiInterface: ApiInterface
) : CoroutineRepository() {
    /**
     * Any other args throws, and execute reports that as FAILED instead of crashing.
     */
    override suspend fun load(context: Context, args: Any?): BasketResponse = when (args) {
        is CalculateBasketRequest -> apiInterface.calculateBasketAsync(args.basket, args.isRefresh).await()
        is UpSellRequest -> apiInterface.upSellAsync(args.basket).await()
        is BasketUpdateRequest -> apiInterface.createOrderAsync(args.basket).await()
        else -> throw IllegalArgumentException("Illegal argument for BasketRepository")
    }
}
