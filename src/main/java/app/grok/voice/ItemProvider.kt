package app.grok.voice

// Joins the voice room through LiveKit's Room (io.livekit.android).
import android.content.Context
import android.media.AudioManager
import credentials.CredentialsRepository
import io.livekit.android.LiveKit
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.LogLevel
import logging.LogRegistry
import permission.Permission
import permission.PermissionController
import realtime.event.ElementClassifier
import realtime.event.ResponseCreated
import realtime.event.SessionUpdated
import realtime.event.Unknown

public enum class VoiceConnectionState { Disconnected, MissingPermission, Connecting, Connected }

public typealias ConnectionState = VoiceConnectionState

/** Why a voice session was ended. */
public enum class DisconnectReason { Screen }

public data class VoiceSessionState(
    val connectionState: VoiceConnectionState = VoiceConnectionState.Disconnected,
    /** The voice the server confirmed (session.updated). */
    val voice: String? = null,
    /** The id of the latest response the server started (response.created). */
    val responseId: String? = null,
    /** The type of the latest event the app doesn't handle. */
    val debugInfo: String? = null,
    val isMuted: Boolean = false,
    val isSpeakerOn: Boolean = true,
    val errorMessage: String? = null,
)

/**
 * Voice mode's session: joins the voice room (its URL is the setting [ROOM_URL_SETTING]), sends
 * the session settings as a session.update event and shows the server's realtime events as
 * [state]. It is Connected once the server confirmed the settings (session.updated); then it asks
 * for the first response (the greeting).
 */
public class ItemProvider(
    private val context: Context,
    private val permissions: PermissionController,
    private val credentials: CredentialsRepository,
    coroutineContext: CoroutineContext,
    private val roomUrl: String = System.getProperty(ROOM_URL_SETTING) ?: DEFAULT_ROOM_URL,
) {
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val mutableState = MutableStateFlow(VoiceSessionState())
    public val state: StateFlow<VoiceSessionState> = mutableState.asStateFlow()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var room: Room? = null
    private var job: Job? = null
    private var voice: VoiceConfig? = null

    /** Joins the room, unless already joining or joined; without the microphone, MissingPermission. */
    public fun connect() {
        val current = state.value.connectionState
        if (current == VoiceConnectionState.Connecting || current == VoiceConnectionState.Connected) return
        if (!permissions.isGranted(Permission.RECORD_AUDIO)) {
            mutableState.update { it.copy(connectionState = VoiceConnectionState.MissingPermission) }
            return
        }
        mutableState.update { it.copy(connectionState = VoiceConnectionState.Connecting, errorMessage = null, voice = null, responseId = null) }
        val room = LiveKit.create(context)
        this.room = room
        job = scope.launch {
            // Listens before joining, so no answer is missed.
            launch(start = CoroutineStart.UNDISPATCHED) { room.events.collect { onEvent(room, it) } }
            try {
                // The code names no call that issues room tokens: the user's id stands as the token.
                room.connect(roomUrl, credentials.credentials.value?.user?.id.orEmpty())
                room.localParticipant.setMicrophoneEnabled(!state.value.isMuted)
                routeAudio(inCall = true)
                send(sessionUpdate())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                room.disconnect()
                end(e.message ?: e.toString())
            }
        }
    }

    public fun disconnect(reason: DisconnectReason) {
        log("disconnect: $reason")
        room?.disconnect()
        end(null)
    }

    /** Mutes or unmutes the microphone in the room. */
    public fun setMuted(muted: Boolean) {
        mutableState.update { it.copy(isMuted = muted) }
        val room = room ?: return
        scope.launch { room.localParticipant.setMicrophoneEnabled(!muted) }
    }

    /** Plays the voice on the loudspeaker, or on the earpiece (or headset). */
    public fun setSpeakerOn(on: Boolean) {
        mutableState.update { it.copy(isSpeakerOn = on) }
        if (room != null) routeAudio(inCall = true)
    }

    /** Speaks with [config]'s voice and instructions from now on; a joined session is updated. */
    public fun selectVoice(config: VoiceConfig) {
        voice = config
        if (state.value.connectionState == VoiceConnectionState.Connected) scope.launch { send(sessionUpdate()) }
    }

    /** The session settings: the chosen voice and its instructions, the server detecting turns. */
    internal fun sessionUpdate(): SessionUpdateWrapper =
        SessionUpdateWrapper(
            session = SessionUpdate(voice = voice?.id, turn_detection = TurnDetection(), instructions = voice?.prompt),
        )

    private suspend fun send(update: SessionUpdateWrapper) = send(Json.encodeToString(update))

    private suspend fun send(text: String) {
        val result = room?.localParticipant?.publishData(text.encodeToByteArray())
        result?.exceptionOrNull()?.let { log("send failed: $it") }
    }

    private suspend fun onEvent(room: Room, event: RoomEvent) {
        if (room !== this.room) return
        when (event) {
            is RoomEvent.DataReceived -> {
                val realtime = runCatching { ElementClassifier.decode(event.data.decodeToString()) }.getOrNull() ?: return
                onRealtimeEvent(realtime)
            }
            is RoomEvent.Disconnected -> end(event.error?.message)
        }
    }

    private suspend fun onRealtimeEvent(event: ElementClassifier) {
        when (event) {
            is SessionUpdated -> {
                val first = state.value.connectionState != VoiceConnectionState.Connected
                mutableState.update { it.copy(connectionState = VoiceConnectionState.Connected, voice = event.voice) }
                if (first) send(RESPONSE_CREATE)
            }
            is ResponseCreated -> mutableState.update { it.copy(responseId = event.response.id) }
            is Unknown -> mutableState.update { it.copy(debugInfo = event.type) }
        }
    }

    private fun end(error: String?) {
        job?.cancel()
        job = null
        room = null
        routeAudio(inCall = false)
        mutableState.update { it.copy(connectionState = VoiceConnectionState.Disconnected, errorMessage = error) }
    }

    private fun routeAudio(inCall: Boolean) {
        audioManager.mode = if (inCall) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = inCall && state.value.isSpeakerOn
    }

    private fun log(message: String) {
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }.forEach { it.debug("ItemProvider", message, null) }
    }

    public companion object {
        public const val ROOM_URL_SETTING: String = "voice.room.url"

        /** The voice room's fixed host, for builds without the setting. */
        public const val DEFAULT_ROOM_URL: String = "wss://voice.example"

        private const val RESPONSE_CREATE = """{"type":"response.create"}"""
    }
}
