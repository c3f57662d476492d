package app.imagine.socket

/** Passes the socket's events of [session] on to the listener the session was connected with. */
class ConnectionHandler(val kind: Int, val session: ImagineSocketSession) {
    fun onOpen() {
        session.listener?.onOpen()
    }

    fun onMessage(text: String) {
        session.listener?.onMessage(text)
    }

    fun onClosed(error: Throwable?) {
        session.listener?.onClosed(error)
    }
}
