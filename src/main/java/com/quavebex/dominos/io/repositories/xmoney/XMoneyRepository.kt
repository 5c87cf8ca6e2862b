package com.quavebex.dominos.io.repositories.xmoney

/**
 * Handed to the checkout, which makes no call to it.
 */
class XMoneyRepository
