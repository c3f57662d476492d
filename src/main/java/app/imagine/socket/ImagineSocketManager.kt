/*
 * One StateFlow holds the socket's state for every path: the listener sets Idle when a socket
 * opens and Disconnected when it closes. Each text frame is decoded by its type field and emitted
 * on updates, or logged and dropped when unreadable. send connects when the state isn't Idle,
 * waits through SessionStateCollector, then writes the request's JSON to the session's current
 * socket.
 */
package app.imagine.socket

import app.feedback.GrokAnalyticsTracker
import app.response.ErrorResponse
import app.response.ImageResponse
import app.response.JsonResponse
import app.response.TypedResponse
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.LogLevel
import logging.LogRegistry

/**
 * The app's one image-generation socket, shared by the feeds: [connect] opens it (three tries,
 * with a backoff), [stop] closes it, [send] sends a request over it and [updates] carries what the
 * server answers.
 */
class ImagineSocketManager(
    val session: ImagineSocketSession,
    val analytics: GrokAnalyticsTracker,
    val dispatcher: CoroutineContext = Dispatchers.IO,
    private val connectTimeout: Duration = 5.seconds,
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * children.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    val mutex = Mutex()
    var retryJob: Job? = null
    val state = MutableStateFlow(ConnectionState.Disconnected)

    /**
     * With no replay, a response that arrives while no one collects updates is lost; the unlimited
     * buffer lets tryEmit succeed without suspending.
     */
    private val responses = MutableSharedFlow<TypedResponse>(extraBufferCapacity = Channel.UNLIMITED)
    val updates: SharedFlow<TypedResponse> = responses.asSharedFlow()

    val listener = object : AutofillHost {
        override fun onOpen() {
            state.value = ConnectionState.Idle
        }

        override fun onMessage(text: String) {
            val response = try {
                json.decodeFromString(ResponseSerializer, text)
            } catch (e: IllegalArgumentException) {
                // Logs only to writers whose minimum level lets warnings through, and only the
                // first 200 characters of the frame; the socket stays open.
                LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Warn }
                    .forEach { it.warn(TAG, e, "Unreadable message: ${text.take(200)}") }
                return
            }
            responses.tryEmit(response)
        }

        override fun onClosed(error: Throwable?) {
            // Cleared before the state changes, so code that reacts to Disconnected finds no stale
            // socket to send on.
            session.closer.socket = null
            state.value = ConnectionState.Disconnected
        }
    }

    /** Opens the socket unless it is open or opening. */
    suspend fun connect() = ConnectLauncher(this).launch()

    /** Closes the socket and ends any connection attempt. */
    suspend fun stop() = StopConnectionJob(this).stop()

    /** Waits for the attempt under way: success once the socket is open, failure when it closes or times out. */
    suspend fun awaitConnection(): Result<Unit> {
        // first returns at once when the state already isn't Connecting; e.g. Disconnected gives a
        // failure, and a state still Connecting after connectTimeout (5 s by default) makes this
        // null, also a failure.
        val settled = withTimeoutOrNull(connectTimeout) { state.first { it != ConnectionState.Connecting } }
        return if (settled == ConnectionState.Idle) {
            Result.success(Unit)
        } else {
            Result.failure(IOException("Image generation socket did not connect"))
        }
    }

    /** Sends [request], opening the socket first if needed. */
    suspend fun send(request: JsonObject): Result<Unit> {
        if (state.value != ConnectionState.Idle) connect()
        // Waits up to three connect timeouts, 15 s by default; running out becomes a failure.
        val open = withTimeoutOrNull(connectTimeout * 3) { SessionStateCollector(this@ImagineSocketManager).collect() }
            ?: Result.failure(IOException("Image generation socket is not connected"))
        return open.mapCatching {
            // Read again here, since the socket may have closed during the wait.
            val socket = session.closer.socket ?: throw IOException("Image generation socket is closed")
            // OkHttp's send returns false once the socket is closing or closed, or its outgoing
            // queue is full.
            if (!socket.send(request.toString())) throw IOException("Image generation socket refused the request")
        }
    }

    private object ResponseSerializer : JsonContentPolymorphicSerializer<TypedResponse>(TypedResponse::class) {
        /**
         * An unknown or missing type throws IllegalArgumentException, as do malformed JSON and a
         * non-object frame, and onMessage catches that to skip the frame.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<TypedResponse> =
            when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
                "image" -> ImageResponse.serializer()
                "json" -> JsonResponse.serializer()
                "error" -> ErrorResponse.serializer()
                else -> throw IllegalArgumentException("Unknown response type $type")
            }
    }

    private companion object {
        const val TAG = "SharedImagineSocketMgr"
        val json = Json { ignoreUnknownKeys = true }
    }
}
