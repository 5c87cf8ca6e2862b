package cleanup

/**
 * Cancels the work its owner has running. Calling cancel again, or with nothing running, does
 * nothing.
 */
class CancelHandle(val cancel: () -> Unit)
