package ai.x.grok.main

import android.app.Application
import androidx.work.Configuration
import di.AppComponent
import logging.LogLevel
import logging.LogRegistry
import logging.LogcatWriter

/**
 * Sets up the app's log and builds its graph before any activity starts; WorkManager starts on first
 * use with the graph's workers.
 */
class MainApplication : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        LogRegistry.writers["logcat"] = LogcatWriter(LogLevel.Debug)
        AppComponent(this)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(AppComponent.current.workerFactory).build()
}
