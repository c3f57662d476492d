// Stand-in for LiveKit's room events (see io/livekit/android/LiveKit.kt).
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

sealed class RoomEvent(val room: Room) {
    class DataReceived(room: Room, val data: ByteArray, val participant: Participant?, val topic: String?) : RoomEvent(room)

    class Disconnected(room: Room, val error: Exception?) : RoomEvent(room)
}

class EventListenable<T> internal constructor() {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<T> get() = flow

    internal fun emit(event: T) {
        flow.tryEmit(event)
    }
}

suspend fun <T> EventListenable<T>.collect(collector: suspend (T) -> Unit): Nothing = events.collect { collector(it) }
