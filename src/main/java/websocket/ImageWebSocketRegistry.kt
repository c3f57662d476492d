package websocket

import app.imagine.socket.ImagineSocketManager
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * Keeps the shared image-generation socket open while a screen that uses it is started: the first
 * started owner opens it, the last one to stop closes it.
 */
class ImageWebSocketRegistry(private val socket: ImagineSocketManager) {
    val owners: MutableSet<Any> = Collections.synchronizedSet(LinkedHashSet())

    fun register(owner: Any) {
        if (owners.add(owner) && owners.size == 1) socket.scope.launch { socket.connect() }
    }

    fun unregister(owner: Any) {
        if (owners.remove(owner) && owners.isEmpty()) socket.scope.launch { socket.stop() }
    }
}
