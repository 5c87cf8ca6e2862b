package app.user

/**
 * Handed to the coupon list, which makes no call to it.
 */
class UserController
