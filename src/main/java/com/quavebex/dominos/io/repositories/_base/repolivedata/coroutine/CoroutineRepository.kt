/*
 * Base for the repositories: execute runs the subclass's load on the IO dispatcher and posts the
 * outcome to two live data, results and state, on the main thread. The state is posted around the
 * result, so a state observer sees LOADING before the result arrives and SUCCESS after it. All
 * calls share one scope, whose children the handle cancels.
 */
package com.quavebex.dominos.io.repositories._base.repolivedata.coroutine

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cleanup.CancelHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadResult
import loading.LoadState

/**
 * Runs one request at a time off the main thread. execute posts LOADING, then the answer to
 * results and SUCCESS, or FAILED with the request and its error. Observers register on results
 * and state, and get only what is posted after they registered; handle.cancel drops the running
 * work, whose answer is then never posted.
 */
abstract class CoroutineRepository {
    /**
     * Main.immediate runs the launch at once when execute is called on the main thread, so LOADING
     * is set before execute returns. LiveData.setValue needs the main thread, and this dispatcher
     * provides it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds each answer whatever its type; results() casts it to the type the caller asks for.
     */
    private val results: MutableLiveData<Any?> = FreshLiveData()
    private val loadState: MutableLiveData<LoadResult> = FreshLiveData()

    val state: LiveData<LoadResult> get() = loadState
    /**
     * Cancels only the children, so the scope's job stays alive and later execute calls still run.
     */
    val handle = CancelHandle { scope.coroutineContext.cancelChildren() }

    /**
     * The cast is unchecked: asking for the wrong T fails only where the observer uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> results(): LiveData<T> = results as LiveData<T>

    fun execute(context: Context, args: Any?) {
        scope.launch {
            // args travels with every state, so an observer can tell which request a state belongs
            // to.
            loadState.value = LoadResult(LoadState.LOADING, args)
            try {
                // If the work is cancelled while it runs, withContext throws
                // CancellationException, and the assignment never happens.
                results.value = withContext(Dispatchers.IO) { load(context, args) }
                loadState.value = LoadResult(LoadState.SUCCESS, args)
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation is not reported as FAILED.
                throw e
            } catch (e: Exception) {
                // Any other failure, including an HttpException from await or an
                // IllegalArgumentException for an unknown args, becomes FAILED carrying the
                // exception.
                loadState.value = LoadResult(LoadState.FAILED, args, e)
            }
        }
    }

    /**
     * The request's work, on a background thread.
     */
    protected abstract suspend fun load(context: Context, args: Any?): Any?
}

/**
 * Hands an observer only the values set after it registered, not the one held at that time.
 */
private class FreshLiveData<T> : MutableLiveData<T>() {
    /**
     * Counts setValue calls; postValue also reaches setValue on the main thread, so it is counted
     * too.
     */
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The count at registration marks the held value as already seen.
        val since = version
        // LiveData redelivers the held value when the observer starts; with since at 3, that
        // delivery sees version 3, which is not above 3, so it is skipped, and the next setValue
        // makes 4, which passes.
        super.observe(owner) { if (version > since) observer.onChanged(it) }
    }
}
