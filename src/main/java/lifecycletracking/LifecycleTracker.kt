package lifecycletracking

import com.arkivanov.essenty.lifecycle.Lifecycle

/** Tells whether the screen of [lifecycle] is in front of the user. */
class LifecycleTracker(private val lifecycle: Lifecycle) {
    val isResumed: Boolean get() = lifecycle.state == Lifecycle.State.RESUMED
}
