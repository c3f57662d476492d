package ai.x.grok.main

import android.app.Application
import di.AppComponent
import logging.LogLevel
import logging.LogRegistry
import logging.LogcatWriter

/** Sets up the app's log and builds its graph before any activity starts. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LogRegistry.writers["logcat"] = LogcatWriter(LogLevel.Debug)
        AppComponent(this)
    }
}
