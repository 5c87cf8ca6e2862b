/*
 * Adds a click listener that drops rapid repeat clicks.
 */
package app.util

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click, ignoring clicks that come within delay milliseconds of the last one
 * taken.
 */
fun View.debounceClick(delay: Long = 500L, action: () -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // With a delay of 500, clicks at 1000, 1300 and 1600 ms run, skip, then run, because only
        // clicks that run update last.
        if (last?.let { now - it < delay } != true) {
            last = now
            action()
        }
    }
}
