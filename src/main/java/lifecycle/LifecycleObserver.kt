package lifecycle

// Hands on to Essenty's lifecycle callbacks (com.arkivanov.essenty.lifecycle.Lifecycle.Callbacks).
import com.arkivanov.essenty.lifecycle.Lifecycle

/** Lifecycle callbacks that note when the screen was left and check, on return, how long it was away. */
interface LifecycleObserver : Lifecycle.Callbacks {
    override fun onCreate() {}

    override fun onDestroy() {}

    fun recordActivity()

    fun checkSessionTimeout()
}
