package com.quavebex.dominos.io.repositories.tracker

/**
 * Handed to the checkout, which makes no call to it.
 */
class TrackerRepository
