// Stand-in for the app's data gateway server (its backend isn't reachable from here): on loopback
// (127.0.0.1, a free port), it answers the config endpoint for the user a request is signed for,
// with the gates and dynamic configs of the settings file feature-gates.json (stubs/resources).
package server

import app.datagateway.GatewayApi
import app.datagateway.SessionStore
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class DataGatewayServer private constructor(private val server: HttpServer) {
    /** The users whose config was asked for, in order. */
    val users = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    private val settings: Map<*, *> by lazy {
        val stream = DataGatewayServer::class.java.getResourceAsStream("/feature-gates.json")
        stream?.reader()?.use { Gson().fromJson(it, Map::class.java) } ?: emptyMap<String, Any>()
    }

    private fun config(exchange: HttpExchange) {
        val user = exchange.requestHeaders.getFirst(SessionStore.USER_HEADER)
        val (status, answer) = when {
            exchange.requestMethod != "GET" -> 405 to mapOf("error" to "method not allowed")
            user.isNullOrEmpty() -> 401 to mapOf("error" to "no user")
            else -> {
                users += user
                200 to mapOf("gates" to (settings["gates"] ?: emptyMap<String, Any>()), "configs" to (settings["configs"] ?: emptyMap<String, Any>()))
            }
        }
        val body = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() = server.stop(0)

    companion object {
        /** Starts the server and points the app's data gateway base URL setting at it. */
        fun start(): DataGatewayServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
            val gateway = DataGatewayServer(http)
            http.createContext("/config") { gateway.config(it) }
            http.start()
            System.setProperty(GatewayApi.BASE_URL_PROPERTY, gateway.url)
            return gateway
        }
    }
}
