package com.quavebex.dominos

import android.os.Looper
import org.junit.Assert.fail
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The stand-in server on the port the app's settings name, started once and reset per use.
 */
object Stub {
    private val server by lazy { StubServer().start() }

    fun fresh(): StubServer = server.apply { reset() }
}

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/**
 * Runs the main looper, frames included, until done() holds, as the app's main thread would
 * while the background calls answer.
 */
fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(10)
    }
}
