package app.imagine.socket

import logging.LogLevel
import logging.LogRegistry

class ImagineSocketSession(
    val closer: WebSocketHolder,
    val connector: HttpClient,
) {
    var listener: AutofillHost? = null
    val handler = ConnectionHandler(3, this)

    fun close() {
        val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        for (sink in sinks) {
            sink.debug("GrokSocketImpl", "Closing WebSocket with code: 1000, reason: Connection finished", null)
        }
        // 1000 is the WebSocket normal-closure code. Clearing the socket afterwards makes a second
        // close() skip this call; it is cleared under the lock that the socket's callbacks check it under.
        synchronized(this) {
            closer.socket?.close(1000, "Connection finished")
            closer.socket = null
        }
    }

    fun connect(listener: AutofillHost) {
        // Stored before the socket opens, replacing any listener from an earlier connect().
        this.listener = listener
        val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        for (sink in sinks) {
            sink.debug("GrokSocketImpl", "Opening WebSocket connection to $url", null)
        }
        val builder = okhttp3.Request.Builder()
        builder.url(url)
        val request = builder.build()
        val socketListener = ImagineSocketListener(handler)
        // Held under the session's lock: a callback that this socket makes before it is held waits for it.
        synchronized(this) {
            closer.socket =
                closer.client.newSocket(request, socketListener)
        }
    }

    /** The socket's address: the setting [URL_SETTING] (a system property), else the app's fixed host. */
    val url: String get() = System.getProperty(URL_SETTING) ?: "wss://socket.example/ws/imagine/listen"

    companion object {
        const val URL_SETTING = "imagine.socket.url"
    }
}
