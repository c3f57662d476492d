/*
 * Checks voice-mode parts outside the app screen: the session.update JSON, realtime event
 * decoding, the permission nudge saved in state, the record-audio permission state, a permission
 * answer across activity recreation, and the camera config read from feature config. Sessions from
 * session() use a new credentials repository and the Unconfined dispatcher, so their work starts
 * on the calling thread. HeldActivity records each new instance in one shared holder, which lets
 * the permission controller reach the current activity after a recreate. tearDown closes any
 * screens that the camera test started.
 */
package app.grok.voice

import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.camera.config.CameraConfig
import app.camera.config.CameraConfigLoader
import app.feedback.ConfigName
import app.feedback.FeatureConfigRepositoryImpl
import app.permission.NonComposeDestination
import app.permission.PermissionRequestLambda
import app.permission.RecordAudioPermission
import credentials.CredentialsRepository
import di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import ai.x.grok.main.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.DefaultPermissionController
import realtime.event.ElementClassifier
import realtime.event.ResponseCreated
import realtime.event.SessionUpdated
import realtime.event.Unknown
import tracking.ActivityHolder

@RunWith(RobolectricTestRunner::class)
class VoiceRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = Screens.closeAll()

    /**
     * Each call builds a separate session, with its own permission controller over an empty
     * activity holder.
     */
    private fun session() = ItemProvider(app, DefaultPermissionController(app, ActivityHolder()), CredentialsRepository(), Dispatchers.Unconfined)

    @Test
    fun theSessionUpdateCarriesTheVoiceItsInstructionsAndServerTurnDetection() {
        val session = session()
        // With no voice chosen, the update holds only the server_vad turn detection; voice and
        // instructions are absent from the JSON.
        assertEquals(
            """{"type":"session.update","session":{"turn_detection":{"type":"server_vad"}}}""",
            Json.encodeToString(SessionUpdateWrapper.serializer(), session.sessionUpdate()),
        )
        // Selecting a voice fills voice from its id and instructions from its prompt, and keeps
        // server_vad turn detection.
        session.selectVoice(VoiceConfig("rex", "Rex", "Deep", disablePersonalities = true, prompt = "Be brief."))
        val update = session.sessionUpdate().session
        assertEquals("rex", update.voice)
        assertEquals("Be brief.", update.instructions)
        assertEquals("server_vad", update.turn_detection!!.type)
    }

    @Test
    fun realtimeEventsDecodeByTheirType() {
        // decode picks the event class from the "type" field. A type it does not model becomes
        // Unknown, holding only that type.
        val updated = ElementClassifier.decode("""{"type":"session.updated","event_id":"e1","previous_item_id":null,"voice":"rex"}""")
        assertEquals(SessionUpdated("session.updated", "e1", null, "rex"), updated)
        val created = ElementClassifier.decode(
            """{"type":"response.created","event_id":"e2","previous_item_id":"i1","response":{"id":"r1","status":"in_progress","output":[]}}""",
        )
        assertEquals("r1", (created as ResponseCreated).response.id)
        assertEquals(Unknown("input_audio_buffer.speech_started"), ElementClassifier.decode("""{"type":"input_audio_buffer.speech_started"}"""))
    }

    @Test
    fun thePermissionNudgeIsSavedWithTheState() {
        // The nudge round-trips through State's serializer with isPermanentlyDenied intact.
        val state = State(Notifications(isPermanentlyDenied = true))
        val text = Json.encodeToString(State.serializer(), state)
        assertTrue(text, text.contains("\"isPermanentlyDenied\":true"))
        assertEquals(state, Json.decodeFromString(State.serializer(), text))
    }

    @Test
    fun theRecordAudioPermissionStateFollowsTheSystem() {
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        // Each new RecordAudioPermission reads the current system state. With a rationale to show
        // and no grant, it asks with show = true; once the permission is granted, the state is
        // NonComposeDestination.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        assertEquals(PermissionRequestLambda(show = true), RecordAudioPermission(app, activity).permissionState)
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        assertEquals(NonComposeDestination, RecordAudioPermission(app, activity).permissionState)
    }

    @Test
    fun anAnswerGivenWhileTheActivityIsRecreatedStillArrives() {
        val screen = Robolectric.buildActivity(HeldActivity::class.java).setup()
        // The controller gets empty callbacks, the shared HeldActivity holder, and the Main
        // dispatcher, so the request runs as the main looper is idled.
        val voice = VoiceModeController(DefaultComponentContext(LifecycleRegistry()), VoiceModeCallbacks<Any>({}, {}, {}, {}, {}), session(), DefaultPermissionController(app, HeldActivity.holder), Dispatchers.Main)
        // The request runs in a coroutine on Main, so it can still wait for the answer while the
        // activity is torn down and rebuilt.
        val answer = CoroutineScope(Dispatchers.Main).async { voice.requestAllPermissions(Microphone(isPermanentlyDenied = false)) }
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(screen.get()).lastRequestedPermission
        // The dialog is up when the activity is recreated (a rotation).
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Every requested permission is granted, with one PERMISSION_GRANTED entry per requested
        // name.
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        // The pending request finished during the idle and answered true, even though it was made
        // before the recreate.
        assertTrue(answer.isCompleted)
        assertEquals(true, runBlocking { answer.await() })
    }

    @Test
    fun theCameraConfigGivesTheFrameIntervalAndQuality() {
        // The app activity is started before the repository is read from AppComponent.current.
        Screens.start(ai.x.grok.main.GrokActivity::class.java)
        val repository = AppComponent.current.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        val loader = CameraConfigLoader(repository)
        // With no overrides, the loader yields a 1000 ms frame upload interval and quality 100.
        assertEquals(CameraConfig(frameUploadIntervalMs = 1000, frameCompressionQuality = 100), runBlocking { loader.loadConfig() })
        val overrides = repository.overrideStore.state
        // withValues gives an override set that holds the voice camera config. Assigning it back
        // to the store's state is what makes the loader's next read return 500 ms and quality 80.
        overrides.overrides = overrides.overrides.withValues(
            mapOf(ConfigName.ANDROID_VOICE_CAMERA_CONFIG.key to mapOf("frameUploadIntervalMs" to 500, "frameCompressionQuality" to 80)),
        )
        assertEquals(CameraConfig(frameUploadIntervalMs = 500, frameCompressionQuality = 80), runBlocking { loader.loadConfig() })
    }
}

/** An activity that puts itself in [holder] as it is created, as GrokActivity does. */
class HeldActivity : androidx.activity.ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including after a recreate, so the holder always points at the
        // newest instance.
        holder.activity = this
    }

    companion object {
        /**
         * Kept in the companion so every instance and the test's controller share one holder.
         */
        val holder = ActivityHolder()
    }
}
