/*
 * Builds the checkout activity under Robolectric against a freshly reset stub server, waits until
 * its totals and upsell list are filled, then prints the text of every visible TextView on screen;
 * main runs this one test through JUnitCore so it can be started as a plain program.
 */
package com.quavebex.dominos

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavebex.dominos.ui.main.checkout.CheckoutActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The start command (see README): starts the stand-in server, then the Application and its
 * launcher activity under Robolectric, and prints every text the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun launch() {
        Stub.fresh()
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        // Waits on the main looper because both views are filled only after background calls
        // answer.
        awaitMain {
            screen.requireViewById<TextView>(R.id.totals).text.isNotEmpty() &&
                screen.requireViewById<RecyclerView>(R.id.upsell).childCount > 0
        }
        print(screen.window.decorView)
    }

    private fun print(view: View) {
        // A hidden view ends the walk for its whole subtree, so nothing beneath it is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}

fun main() {
    val result = JUnitCore.runClasses(Start::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
