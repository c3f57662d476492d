package app.imagine.socket

import okhttp3.WebSocket

/** Passes the socket's events of [session] on to the listener the session was connected with. */
class ConnectionHandler(val kind: Int, val session: ImagineSocketSession) {
    fun onOpen() {
        synchronized(session) { session.listener?.onOpen() }
    }

    fun onMessage(text: String) {
        session.listener?.onMessage(text)
    }

    // A socket the session closed or replaced no longer speaks for the session.
    fun onClosed(socket: WebSocket, error: Throwable?) = synchronized(session) {
        if (socket === session.closer.socket) session.listener?.onClosed(error)
    }
}
