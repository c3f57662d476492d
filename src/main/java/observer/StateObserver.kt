/*
 * Keeps the owner's androidx lifecycle registry in step with an essenty lifecycle, so androidx
 * observers of the owner see the same states.
 */
package observer

import androidx.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.Lifecycle as EssentyLifecycle
import lifecycle.owner.StateLifecycleOwner

/**
 * Follows an essenty lifecycle with the owner's androidx registry: each callback moves the
 * registry to the matching state.
 */
class StateObserver(private val owner: StateLifecycleOwner) : EssentyLifecycle.Callbacks {
    override fun onCreate() {
        owner.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onStart() {
        owner.lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onResume() {
        owner.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Pause steps back from RESUMED to STARTED, as androidx models pausing as the undoing of
     * resume.
     */
    override fun onPause() {
        owner.lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Stop likewise undoes start, going back to CREATED.
     */
    override fun onStop() {
        owner.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        owner.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
