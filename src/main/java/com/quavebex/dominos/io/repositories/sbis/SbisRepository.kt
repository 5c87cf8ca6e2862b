package com.quavebex.dominos.io.repositories.sbis

/**
 * Handed to the checkout, which makes no call to it.
 */
class SbisRepository
