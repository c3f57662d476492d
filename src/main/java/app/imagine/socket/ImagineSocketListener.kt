package app.imagine.socket

// Hands on to okhttp3.WebSocketListener: the image-generation socket's callbacks.
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ImagineSocketListener(private val handler: ConnectionHandler) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) = handler.onOpen()

    override fun onMessage(webSocket: WebSocket, text: String) = handler.onMessage(text)

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    // A socket the session closed or replaced no longer speaks for the session.
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (webSocket === handler.session.closer.socket) handler.onClosed(null)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (webSocket === handler.session.closer.socket) handler.onClosed(t)
    }
}
