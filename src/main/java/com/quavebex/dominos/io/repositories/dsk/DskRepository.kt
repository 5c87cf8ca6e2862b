package com.quavebex.dominos.io.repositories.dsk

/**
 * Handed to the checkout, which makes no call to it.
 */
class DskRepository
