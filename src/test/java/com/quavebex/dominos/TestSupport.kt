/*
 * Gives the tests one stub server, started on first use and reset on each later use, typed access
 * to the Koin container, and ways to drive screens and read what they show. Every wait goes
 * through awaitMain, which advances the main looper in frame-sized steps so LiveData posts and UI
 * updates from background calls land before a condition is checked.
 */
package com.quavebex.dominos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.fail
import java.time.Duration
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutUserInfoActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/**
 * The stand-in server on the port the app's settings name, started once and reset per use.
 */
object Stub {
    /**
     * lazy starts the server only on the first fresh(); later calls reset and reuse that same
     * instance.
     */
    private val server by lazy { StubServer().start() }

    fun fresh(): StubServer = server.apply { reset() }
}

/**
 * Resolves T from the same global Koin container the app resolves from.
 */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Opens the user-info screen, as by the intent given, and saves Eleni Georgiou with this email. */
fun saveUserInfo(email: String, intent: Intent = Intent()): CheckoutUserInfoActivity =
    Robolectric.buildActivity(CheckoutUserInfoActivity::class.java, intent).setup().get().apply {
        requireViewById<EditText>(R.id.first_name).setText("Eleni")
        requireViewById<EditText>(R.id.last_name).setText("Georgiou")
        requireViewById<EditText>(R.id.email).setText(email)
        requireViewById<View>(R.id.save).performClick()
    }

fun status(screen: Activity) = screen.requireViewById<TextView>(R.id.status).text.toString()

/** The text of the first toast shown after action(). */
fun toastAfter(action: () -> Unit): String {
    // Reset first so a toast left by an earlier action cannot satisfy the wait.
    ShadowToast.reset()
    action()
    awaitMain { ShadowToast.getLatestToast() != null }
    return ShadowToast.getTextOfLatestToast()
}

/**
 * Runs the main looper, frames included, until done() holds, as the app's main thread would
 * while the background calls answer.
 */
fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each step advances the paused main looper's clock by one 16 ms frame; the 10 ms sleep
        // gives background threads time to progress before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(10)
    }
}
