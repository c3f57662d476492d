/*
 * Passes OkHttp's socket callbacks to a ConnectionHandler; a normal close and a failure both reach
 * its onClosed, the failure with its throwable and the close with null.
 */
package app.imagine.socket

// Hands on to okhttp3.WebSocketListener: the image-generation socket's callbacks.
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ImagineSocketListener(private val handler: ConnectionHandler) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) = handler.onOpen()

    override fun onMessage(webSocket: WebSocket, text: String) = handler.onMessage(text)

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Echoes the peer's close code to finish the closing handshake, after which onClosed
        // follows.
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = handler.onClosed(webSocket, null)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = handler.onClosed(webSocket, t)
}
