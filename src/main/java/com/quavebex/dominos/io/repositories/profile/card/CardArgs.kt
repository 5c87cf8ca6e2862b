package com.quavebex.dominos.io.repositories.profile.card

/**
 * The card requests. CardRepository answers none of them.
 */
sealed class CardArgs
