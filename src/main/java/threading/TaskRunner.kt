/*
 * Threads supplies a main-thread executor; TaskRunner.post hands a task to whatever executor it is
 * given.
 */
package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object Threads {
    /**
     * Lazy, so the Handler is built on first use.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs each task later on the main thread, after what is already queued there.
     */
    fun mainThread(): Executor = Executor { mainHandler.post(it) }
}

object TaskRunner {
    fun post(task: () -> Unit, executor: Executor) {
        executor.execute(task)
    }
}
