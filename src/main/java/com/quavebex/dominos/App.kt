/*
 * Starts the Koin container with the app context and appModule when the Application is created, so
 * dependencies can be resolved from then on.
 */
package com.quavebex.dominos

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Robolectric makes a new Application for every test in one process: the last one's
        // Koin goes first.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
