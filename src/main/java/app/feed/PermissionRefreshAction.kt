/*
 * Writes the current gallery permission into the owner's state, then suspends collecting the
 * owner's source events. Values pass through two nested SocketCollector wrappers to a kind-2
 * PermissionStateCollector.
 */
package app.feed

import kotlinx.coroutines.flow.update

internal class PermissionRefreshAction(
    private val owner: GatedActionSerializer,
) {
    suspend fun run() {
        owner.state.update { it.copy(permission = it.permission.copy(galleryPermission = owner.galleryPermission())) }
        owner.source.events.collect(
            SocketCollector(
                SocketCollector(
                    PermissionStateCollector(owner, 2),
                    2,
                ),
                1,
            )
        )
    }
}
