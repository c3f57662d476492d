/*
 * Watches the host's feature flag store for changes, maps them through MappedFlow and hands them
 * to a StatusUpdate bound to the host through FlowOps.collectLatest. The cast requires
 * statusSource to be a FeatureFlagSource.
 */
package subscription

import flows.FlowOps
import kotlinx.coroutines.CoroutineScope
import mapping.MappedFlow
import service.FeatureFlagSource

class StatusLoader(host: ModifierSettings) {
   val host: ModifierSettings

   init {
      this.host = host
   }

   suspend operator fun CoroutineScope.invoke() {
      val settings: ModifierSettings = host
      val changes = (settings.statusSource as FeatureFlagSource).store.data.changes()
      val mapped = MappedFlow(changes, 1)
      val update = StatusUpdate(settings, null)
      FlowOps.collectLatest(mapped, update)
   }
}
