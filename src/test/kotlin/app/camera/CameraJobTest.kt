/*
 * Runs CameraController against one back camera registered with Robolectric's camera shadows,
 * bound to a lifecycle owner held in RESUMED. camera() writes the voice camera config into feature
 * overrides and then builds the controller, so the controller sees those values. addBackCamera has
 * to run before the controller looks for cameras. Controller work moves between the main looper
 * and Dispatchers.Default, so every check waits with idleUntil. The scope is cancelled after each
 * test.
 */
package app.camera

import android.Manifest.permission.CAMERA
import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.camera.config.CameraConfigLoader
import app.feedback.ConfigName
import app.feedback.FeatureConfigRepositoryImpl
import auth.login.CameraConfigSupplier
import core.FeatureOverrides
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import permission.DefaultPermissionController
import tracking.ActivityHolder

/** The camera job as voice mode runs it, on a stand-in back camera (Robolectric's camera shadows). */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CameraJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest, and Main.immediate runs
     * launched work at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Already resumed, so bind sees an active lifecycle from the start.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @After
    fun stop() = scope.cancel()

    private fun camera(): CameraController {
        val config = AppComponent.current.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        // Sets a 500 ms frame upload interval and quality 80 before the controller and its config
        // loader are built.
        config.overrideStore.state.overrides = FeatureOverrides(
            mapOf(ConfigName.ANDROID_VOICE_CAMERA_CONFIG.key to mapOf("frameUploadIntervalMs" to 500, "frameCompressionQuality" to 80)),
        )
        // The controller starts with a 1 to 1 zoom range; the bound camera is expected to widen it
        // to 4.
        return CameraController(
            scope, DefaultPermissionController(app, ActivityHolder()), ZoomRange(1f, 1f),
            Dispatchers.Default, Dispatchers.Main.immediate, app, CameraConfigSupplier(CameraConfigLoader(config)),
        )
    }

    /**
     * Polls for up to 20 seconds, advancing the main looper by 20 ms and sleeping 20 ms each
     * round; on timeout it returns without failing, and the assertion that follows reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // The main looper's clock moves with the wall clock, so delays on the main thread end.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // This 4x maximum digital zoom is the upper bound the test expects in the zoom range.
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        // The HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888.
        for (format in 0x21..0x23) {
            // Three sizes for each of three formats gives nine output configurations.
            for (size in listOf(Size(1280, 720), Size(640, 480), Size(320, 240))) sizes.addOutputSize(format, size)
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        // Camera id 0 is the only camera registered, so the controller has nothing to switch to.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    @Test
    fun theCameraIsBoundWhileEnabledAndPermitted() {
        addBackCamera()
        val camera = camera()
        camera.bind(owner)
        camera.setEnabled(true)
        // Without the permission, enabling ends in a permission error and leaves no active
        // controller.
        idleUntil { camera.stateFlow.value.cameraError != null }
        assertEquals("Camera permission not granted", camera.stateFlow.value.cameraError)
        assertNull(camera.activeController)

        shadowOf(app).grantPermissions(CAMERA)
        // Disabling and enabling again makes the controller try again after the grant.
        camera.setEnabled(false)
        camera.setEnabled(true)
        // Bound, the zoom range is the camera's (its digital zoom goes to 4).
        idleUntil { camera.activeController != null && camera.zoomRangeFlow.value.max == 4f }
        assertNull(camera.stateFlow.value.cameraError)
        // One back camera: nothing to switch to.
        assertFalse(camera.stateFlow.value.canSwitchCamera)
        var range: ZoomRange? = null
        // readZoomRange suspends, so it runs in the scope and the result is polled.
        scope.launch { range = camera.readZoomRange() }
        idleUntil { range != null }
        assertEquals(ZoomRange(1f, 4f), range)
        // The stand-in camera sends no frames: the first-frame signal times out.
        idleUntil { camera.firstFrameSignal.isCompleted }
        assertTrue(camera.firstFrameSignal.getCompleted().isFailure)

        // Disabling releases the active controller.
        camera.setEnabled(false)
        idleUntil { camera.activeController == null }
        assertNull(camera.activeController)
    }
}
