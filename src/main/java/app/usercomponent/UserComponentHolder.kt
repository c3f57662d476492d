/*
 * Keeps at most one UserComponent alive per user id: asking again with the same id returns the
 * cached instance, while a different id cancels the old component's scope and builds a new one
 * with its own coroutine scope. All reads and writes of the cache happen under one lock, so
 * concurrent callers cannot create two components during a switch.
 */
package app.usercomponent

import logging.LogLevel
import logging.LogRegistry
import user.UserId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class UserComponentHolder(
    private val userComponentFactory: UserComponentFactory,
    private val computationContext: CoroutineContext
) {
    companion object {
        private val TAG = "UserComponentProvider"
        fun destroyComponent(component: UserComponent) {
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Debug }
                .forEach { it.debug(TAG, "Destroying the user component for ${component.id}", null) }
            component.scope.cancel()
        }
    }

    private val lock = Any()

    private var cachedComponent: UserComponent? = null

    fun getOrCreateComponent(userId: UserId): UserComponent {
        synchronized(lock) {
            // Return the cached component if it exists and if we have the same user id.
            val cached = cachedComponent
            if (cached != null && cached.id == userId) return cached

            // Destroy the cached component if we have a new user id.
            cached?.apply { destroyComponent(this) }

            // Otherwise, create a new component.
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Debug }
                .forEach { it.debug(TAG, "Creating a new user component for $userId", null) }
            // Each new component gets a fresh SupervisorJob, so cancelling a previous user's scope
            // leaves this one untouched, and one failing child does not cancel its siblings.
            return UserComponent(
                userComponentFactory.dependencies,
                userId,
                CoroutineScope(computationContext + SupervisorJob())
            ).also {
                cachedComponent = it
            }
        }
    }
}
