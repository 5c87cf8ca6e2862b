package com.quavebex.dominos.io.repositories.adyen.cards

/**
 * Handed to the checkout, which makes no call to it.
 */
class AdyenCardsRepository
