/*
 * LoadState is the phase that each LoadResult reports for a repository call.
 */
package loading

enum class LoadState {
    LOADING,
    SUCCESS,
    FAILED
}

/**
 * One state of a repository call: the request it was made with and, when it FAILED, the error.
 */
data class LoadResult(
    val state: LoadState,
    val request: Any?,
    val error: Throwable? = null
)
