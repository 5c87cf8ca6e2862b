package com.quavebex.dominos.io.repositories.mypos

/**
 * Handed to the checkout, which makes no call to it.
 */
class MyPosRepository
