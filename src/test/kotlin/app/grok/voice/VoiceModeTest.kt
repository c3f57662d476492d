/*
 * Opens voice mode through the running app's home screen with a signed-in user. It checks the
 * permission flow, the messages sent to the voice room server, and the audio settings applied. The
 * server and the activity are created in field initializers for each test, and tearDown closes the
 * screens and stops the server. A permission dialog is answered in two steps. First the grant or
 * denial is set on the shadow application, then the result is delivered to the activity's
 * onRequestPermissionsResult. After each step, idling the main looper lets queued work run before
 * the checks. Server traffic is read as the received JSON messages, usually reduced to their
 * "type" fields.
 */
package app.grok.voice

import account.User
import ai.x.grok.main.GrokActivity
import credentials.Credentials
import root.RootChild
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.RECORD_AUDIO
import android.app.Application
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import di.AppComponent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ai.x.grok.main.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import server.VoiceRoomServer

/** Voice mode as the conversation home opens it, against the voice room's stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VoiceModeTest {
    private val server = VoiceRoomServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The credentials are saved before the activity starts, so the app comes up already signed in.
     */
    private val activity = run {
        AppComponent.current.credentialsRepository.save(Credentials(User("ann")))
        Screens.start(GrokActivity::class.java).get()
    }
    /**
     * Read by the tests to check the audio mode and the speakerphone state that the session sets.
     */
    private val audio = app.getSystemService(AudioManager::class.java)!!

    @After
    fun stop() {
        Screens.closeAll()
        server.stop()
    }

    /** Voice mode as the running app's home made it (DefaultConversationComponent). */
    private fun openVoiceMode(): VoiceModeController {
        val root = Screens.root(activity)
        // The active child of the root navigation stack must be Home, or the cast throws. Idling
        // then lets the voice component finish its setup.
        return (root.stack.value.active.instance as RootChild.Home).component.getVoiceComponent().also { idle() }
    }

    /**
     * Runs every task queued on the main looper, including posted coroutine resumptions, before
     * returning.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Answers the system's permission dialog, which must be asking for [permission]. */
    private fun answer(permission: String, granted: Boolean) {
        // The activity's most recent request must have asked for exactly this one permission,
        // which also checks the order in which permissions are asked.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // The system permission state is set before the result is delivered, so code that checks
        // the permission on receiving the result sees the answer.
        if (granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // As the system does when it hands back the answer: the activity may ask again.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    /**
     * Throws a NullPointerException if a received message has no "type" field.
     */
    private fun VoiceRoomServer.types() = received.map { it["type"]!!.jsonPrimitive.content }

    @Test
    fun opensAsksForNotificationsThenTheMicrophoneAndJoinsTheRoom() {
        val voice = openVoiceMode()
        // Before anything has been asked, the nudge shows the microphone as not permanently
        // denied.
        assertEquals(Microphone(isPermanentlyDenied = false), voice.state.value.visibleVoiceModePermissionNudge)

        // Pressing the "Voice" element starts the requests. The two answers below require
        // notifications to be asked first and the microphone second.
        Screens.press(activity, "Voice")
        idle()
        answer(POST_NOTIFICATIONS, granted = true)
        answer(RECORD_AUDIO, granted = true)

        assertEquals(VoiceConnectionState.Connected, voice.session.state.value.connectionState)
        assertNull(voice.state.value.visibleVoiceModePermissionNudge)
        // Once connected, the server has received exactly a session.update followed by a
        // response.create.
        assertEquals(listOf("session.update", "response.create"), server.types())
        assertTrue("End" in Screens.texts(activity))
    }

    @Test
    fun aDeniedMicrophoneShowsTheNudgeWhichOpensTheAppSettings() {
        // Notifications are granted beforehand, so the microphone is the only permission asked.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val voice = openVoiceMode()
        voice.refreshPermissions()
        idle()
        answer(RECORD_AUDIO, granted = false)

        assertEquals(VoiceConnectionState.MissingPermission, voice.session.state.value.connectionState)
        // Asked once and no rationale to show: only the settings can grant it now.
        val nudge = voice.state.value.visibleVoiceModePermissionNudge!!
        assertEquals(Microphone(isPermanentlyDenied = true), nudge)
        // The handler is a suspend call, so it runs under runBlocking; given the permanent-denial
        // nudge, it starts the app-details settings screen for this package.
        runBlocking { PermissionRationaleHandler(voice, nudge)() }
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        // With the microphone denied, nothing was sent to the server.
        assertEquals(emptyList<String>(), server.types())
    }

    @Test
    fun theSessionSendsItsSettingsAndShowsTheServersEvents() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, POST_NOTIFICATIONS)
        val voice = openVoiceMode()
        voice.refreshPermissions()
        idle()

        // The first received message is the session.update; its session object asks for
        // server-side voice activity detection.
        val update = server.received[0]["session"]!!.jsonObject
        assertEquals("server_vad", update["turn_detection"]!!.jsonObject["type"]!!.jsonPrimitive.content)
        // Voice, response id and debug info come from the events the server sends after the
        // session opens.
        val state = voice.session.state.value
        assertEquals(VoiceConnectionState.Connected, state.connectionState)
        assertEquals(VoiceRoomServer.DEFAULT_VOICE, state.voice)
        assertEquals("resp_2", state.responseId)
        assertEquals("response.done", state.debugInfo)
        // While connected, the session switches the audio mode to in-communication.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
    }

    @Test
    fun muteRoutingReconnectAndEnd() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, POST_NOTIFICATIONS)
        val voice = openVoiceMode()
        voice.refreshPermissions()
        idle()
        val session = voice.session

        // After muting and turning the speaker off, the server reports a single microphone state,
        // false, and the speakerphone is off.
        session.setMuted(true)
        session.setSpeakerOn(false)
        idle()
        assertEquals(listOf(false), server.microphones())
        @Suppress("DEPRECATION")
        assertEquals(false, audio.isSpeakerphoneOn)

        // The server drops the connection, so the session goes to Disconnected with the message
        // "Connection lost".
        server.drop()
        idle()
        assertEquals(VoiceConnectionState.Disconnected, session.state.value.connectionState)
        assertEquals("Connection lost", session.state.value.errorMessage)
        // With includeDisconnected set to true, the reconnect also runs from the Disconnected
        // state. It sends a second session.update, and the mute still holds.
        voice.reconnect(includeDisconnected = true)
        idle()
        assertEquals(VoiceConnectionState.Connected, session.state.value.connectionState)
        assertEquals(2, server.types().count { it == "session.update" })
        assertEquals(listOf(false), server.microphones())

        // Ending the session leaves no microphone on the server and returns the audio mode to
        // normal.
        session.disconnect(DisconnectReason.Screen)
        idle()
        assertEquals(VoiceConnectionState.Disconnected, session.state.value.connectionState)
        assertEquals(emptyList<Boolean>(), server.microphones())
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
    }

    @Test
    fun pickingAVoiceUpdatesTheSession() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, POST_NOTIFICATIONS)
        val voice = openVoiceMode()
        voice.refreshPermissions()
        idle()

        // Picking a voice sends a new session.update carrying the voice id, with the prompt as
        // instructions, and the session state takes the new voice id.
        voice.session.selectVoice(VoiceConfig("eve", "Eve", "Calm", disablePersonalities = false, prompt = "Speak calmly."))
        idle()
        val update = server.received.last()["session"]!!.jsonObject
        assertEquals("eve", update["voice"]!!.jsonPrimitive.content)
        assertEquals("Speak calmly.", update["instructions"]!!.jsonPrimitive.content)
        assertEquals("eve", voice.session.state.value.voice)
    }
}
