/*
 * Suspends the calling coroutine until the host's pendingWork has completed.
 */
package subscription

import kotlinx.coroutines.CoroutineScope

class StatusCollector(host: ModifierSettings) {
   val host: ModifierSettings

   init {
      this.host = host
   }

   suspend operator fun CoroutineScope.invoke() {
      host.pendingWork.await()
   }
}
