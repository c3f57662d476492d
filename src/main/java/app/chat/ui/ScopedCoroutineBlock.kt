/*
 * Registers a handle linking the owner to the caller's job, then runs the suspending block on the
 * receiver under the registry mutex, and afterwards clears the handle unless another has replaced
 * it.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedCoroutineBlock(
    val owner: OwnerRef,
    val registry: RegistryEntry,
    val blockFunction: suspend (Any?) -> Any?,
    val receiver: Any?,
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Throws NullPointerException when the scope's context has no Job.
        val parentJob = scope.coroutineContext[Job]!!
        val handle = ActiveJobHandle(owner, parentJob)

        registry.claim(handle)
        val deferred = registry.mutex
        deferred.lock(null)
        try {
            try {
                return blockFunction(receiver)
            } finally {
                val current = registry.currentHandle
                // Clear the slot only while it still holds this handle
                while (!current.compareAndSet(handle, null) && current.get() === handle) {
                }
            }
        } finally {
            // Unlocking in the outer finally releases the mutex even when the block or the
            // clearing loop throws.
            deferred.unlock(null)
        }
    }
}
