package app.imagine.socket

// Hands on to okhttp3.OkHttpClient: the client that opens the image-generation socket.
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class HttpClient(val okHttpClient: OkHttpClient) {
    fun newSocket(request: Request, listener: WebSocketListener): WebSocket = okHttpClient.newWebSocket(request, listener)
}

/** The app's one client for the socket. */
object HttpClientSource {
    private val shared by lazy { HttpClient(OkHttpClient()) }

    val client: Provider<Any> = Provider { shared }
}
