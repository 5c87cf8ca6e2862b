package com.quavebex.dominos.io.repositories.libra

/**
 * Handed to the checkout, which makes no call to it.
 */
class LibraRepository
