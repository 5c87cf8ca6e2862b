/*
 * Maps repository failures to outcomes: the handle methods let a caller branch on HTTP status
 * codes, and getMessage turns any failure into text to show.
 */
package errors

import android.content.Context
import com.google.gson.Gson
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models._base.BaseResponse
import retrofit2.HttpException
import java.io.IOException

/**
 * Sorts the errors repositories report. Each handle method runs its block and answers true only
 * for its own kind of HTTP error.
 */
object ErrorHelper {
    fun handleUnauthorized(error: Throwable, block: () -> Unit): Boolean =
        handleHttp(error, block) { it == 401 }

    fun handleServiceError(error: Throwable, block: () -> Unit): Boolean =
        handleHttp(error, block) { it in 500..599 }

    /**
     * A failed connection gives the R text; an HTTP error the visible text of its body, if any.
     */
    fun getMessage(error: Throwable, context: Context): String? = when (error) {
        is IOException -> context.getString(R.string.error_connection)
        is HttpException -> visibleText(error) ?: error.message()
        else -> error.message
    }

    private fun handleHttp(error: Throwable, block: () -> Unit, matches: (Int) -> Boolean): Boolean {
        // Non-HTTP errors and unmatched codes return false without running block; e.g. a 503 falls
        // in the service range 500..599, while a 499 matches neither handler.
        if (error !is HttpException || !matches(error.code())) return false
        block()
        return true
    }

    private fun visibleText(error: HttpException): String? = try {
        // A missing body reaches Gson as null and yields null; malformed JSON throws and is caught
        // below, so getMessage falls back to the HTTP status message.
        Gson().fromJson(error.response()?.errorBody()?.string(), BaseResponse::class.java)?.error?.visible
    } catch (e: Exception) {
        null
    }
}
