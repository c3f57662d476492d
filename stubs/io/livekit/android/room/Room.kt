// Stand-in for LiveKit's Room (see io/livekit/android/LiveKit.kt): connect joins the voice server
// stand-in at the URL, the local participant's data goes to it and its answers come back as events.
package io.livekit.android.room

import android.content.Context
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import java.io.IOException
import server.VoiceRoomServer

class Room internal constructor(val context: Context) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    @Volatile
    var state: State = State.DISCONNECTED
        private set

    private val eventsFlow = EventListenable<RoomEvent>()
    val events: EventListenable<RoomEvent> get() = eventsFlow

    val localParticipant = LocalParticipant(this)

    internal var server: VoiceRoomServer? = null
        private set

    /** Joins the room at [url]; fails as the real SDK does when no server answers there. */
    suspend fun connect(url: String, token: String) {
        state = State.CONNECTING
        val found = VoiceRoomServer.at(url)
        if (found == null) {
            state = State.DISCONNECTED
            throw IOException("Could not connect to $url")
        }
        server = found
        state = State.CONNECTED
        found.join(this, token)
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        leave(null)
    }

    /** The server side: hands the room an event. */
    internal fun emit(event: RoomEvent) {
        eventsFlow.emit(event)
    }

    /** Ends the connection, from either side; [error] is set when the server dropped it. */
    internal fun leave(error: Exception?) {
        server?.leave(this)
        server = null
        state = State.DISCONNECTED
        emit(RoomEvent.Disconnected(this, error))
    }
}
