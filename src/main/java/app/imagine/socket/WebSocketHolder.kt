package app.imagine.socket

import okhttp3.WebSocket

/** The open image-generation socket, if any, and the client that opens it. */
class WebSocketHolder(val client: HttpClient) {
    var socket: WebSocket? = null
}
