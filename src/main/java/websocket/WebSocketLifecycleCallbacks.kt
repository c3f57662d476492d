package websocket

import com.arkivanov.essenty.lifecycle.Lifecycle

/**
 * Registers [owner] with the socket [registry] along its lifecycle: [kind] 2 on start, 1 off on
 * stop; the form without a lifecycle takes it off when the owner is destroyed.
 */
class WebSocketLifecycleCallbacks(
    private val lifecycle: Lifecycle?,
    private val registry: ImageWebSocketRegistry,
    private val owner: Any,
    private val kind: Int,
) : Lifecycle.Callbacks {
    constructor(registry: ImageWebSocketRegistry, owner: Any) : this(null, registry, owner, 0)

    override fun onStart() {
        if (kind == 2) registry.register(owner)
    }

    override fun onStop() {
        if (kind == 1) registry.unregister(owner)
    }

    override fun onDestroy() {
        if (kind == 0) registry.unregister(owner) else lifecycle?.unsubscribe(this)
    }
}
