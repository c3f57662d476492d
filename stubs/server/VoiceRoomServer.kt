// Stand-in for the realtime voice server that speaks in the app's voice room (LiveKit; see
// stubs/io/livekit/android/LiveKit.kt), in process: rooms join it by its URL. It answers the
// client's events on the room's data channel, computed from what was sent: session.update with
// session.updated (the voice asked for), response.create with response.created (then
// response.done), anything else with an error event. It keeps what it received, for the tests.
package server

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class VoiceRoomServer private constructor(val url: String) {
    /** The client events received, in order, as parsed JSON. */
    val received = CopyOnWriteArrayList<JsonObject>()

    /** The tokens rooms joined with, in order. */
    val joined = CopyOnWriteArrayList<String>()

    /** The events sent to the app, in order (their JSON text). */
    val sent = CopyOnWriteArrayList<String>()

    private val rooms = CopyOnWriteArrayList<Room>()
    private val events = AtomicInteger()

    internal fun join(room: Room, token: String) {
        joined += token
        rooms += room
    }

    internal fun leave(room: Room) {
        rooms -= room
    }

    /** Drops every joined room, as a lost connection would. */
    fun drop() {
        rooms.toList().forEach { it.leave(java.io.IOException("Connection lost")) }
    }

    internal fun receive(room: Room, data: ByteArray, topic: String?) {
        val event = Json.parseToJsonElement(data.decodeToString()).jsonObject
        received += event
        val type = (event["type"] as? JsonPrimitive)?.content
        val id = "event_${events.incrementAndGet()}"
        val answer = when (type) {
            "session.update" -> buildJsonObject {
                put("type", "session.updated")
                put("event_id", id)
                put("previous_item_id", JsonNull)
                val voice = (event["session"] as? JsonObject)?.get("voice")
                put("voice", if (voice is JsonPrimitive && voice != JsonNull) voice.content else DEFAULT_VOICE)
            }
            "response.create" -> buildJsonObject {
                put("type", "response.created")
                put("event_id", id)
                put("previous_item_id", JsonNull)
                put("response", buildJsonObject {
                    put("id", "resp_${events.get()}")
                    put("status", "in_progress")
                })
            }
            else -> buildJsonObject {
                put("type", "error")
                put("event_id", id)
                put("message", "Unknown client event: $type")
            }
        }
        send(room, answer, topic)
        // A response the server started is done at once (no audio here), with the same response.
        if (type == "response.create") {
            send(room, buildJsonObject {
                put("type", "response.done")
                put("event_id", "event_${events.incrementAndGet()}")
                put("response", buildJsonObject {
                    put("id", (answer["response"] as JsonObject)["id"]!!)
                    put("status", "completed")
                })
            }, topic)
        }
    }

    private fun send(room: Room, event: JsonObject, topic: String?) {
        val text = event.toString()
        sent += text
        room.emit(RoomEvent.DataReceived(room, text.encodeToByteArray(), null, topic))
    }

    /** Whether each joined room's microphone is on. */
    fun microphones(): List<Boolean> = rooms.map { it.localParticipant.isMicrophoneEnabled() }

    fun stop() {
        drop()
        servers.remove(url)
        if (System.getProperty(URL_SETTING) == url) System.clearProperty(URL_SETTING)
    }

    companion object {
        /** The app's setting for its voice room's URL (read by app.grok.voice.ItemProvider). */
        const val URL_SETTING = "voice.room.url"
        const val DEFAULT_VOICE = "default"

        private val servers = ConcurrentHashMap<String, VoiceRoomServer>()
        private val count = AtomicInteger()

        /** Starts a server and points the app's setting at it. */
        fun start(): VoiceRoomServer {
            val server = VoiceRoomServer("wss://127.0.0.1/voice-room-${count.incrementAndGet()}")
            servers[server.url] = server
            System.setProperty(URL_SETTING, server.url)
            return server
        }

        internal fun at(url: String): VoiceRoomServer? = servers[url]
    }
}
