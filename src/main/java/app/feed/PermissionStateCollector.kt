/*
 * Flow collector whose kind picks the behaviour. Kind 0 treats values as Boolean active flags that
 * start or stop camera-roll observation. Kind 1 stores a list of strings as the state items. Any
 * other kind ignores the value and re-reads the gallery permission.
 */
package app.feed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PermissionStateCollector(
    private val owner: GatedActionSerializer,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // These casts are unchecked; a value of the wrong type throws ClassCastException.
                val active = value as Boolean
                if (active) {
                    val cache = owner.cameraRollCache
                    // getAndSet(true) lets only a true arriving while the flag is false load items
                    // and register the observer; further trues while the flag stays set do
                    // nothing.
                    if (!cache.loading.getAndSet(true)) {
                        cache.state.value = cache.items()
                        cache.context.contentResolver.registerContentObserver(CameraRollCache.URI, true, cache.observer)
                    }
                } else {
                    owner.cameraRollCache.unregister()
                }
            }
            1 -> {
                val images = value as List<String>
                owner.state.update { current -> current.copy(items = images) }
            }
            else -> owner.state.update { current -> current.copy(permission = owner.galleryPermission().let { current.permission.copy(galleryPermission = it) }) }
        }
    }
}
