// Stand-in for LiveKit's participants (see io/livekit/android/LiveKit.kt): data the local one
// publishes reaches the voice server stand-in; the microphone is a flag (no media here).
package io.livekit.android.room.participant

import io.livekit.android.room.Room
import io.livekit.android.room.track.DataPublishReliability
import java.io.IOException

open class Participant(val identity: String?)

class LocalParticipant internal constructor(private val room: Room) : Participant(null) {
    @Volatile
    private var microphoneEnabled = false

    fun isMicrophoneEnabled(): Boolean = microphoneEnabled

    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean {
        microphoneEnabled = enabled
        return true
    }

    suspend fun publishData(
        data: ByteArray,
        reliability: DataPublishReliability = DataPublishReliability.RELIABLE,
        topic: String? = null,
    ): Result<Unit> {
        val server = room.server ?: return Result.failure(IOException("Not connected"))
        server.receive(room, data, topic)
        return Result.success(Unit)
    }
}
