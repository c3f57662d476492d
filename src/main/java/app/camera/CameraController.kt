package app.camera

// Runs the camera over CameraX: camera-lifecycle's ProcessCameraProvider binds the use cases to a
// lifecycle, camera-view's PreviewView shows the preview.
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import app.camera.config.CameraConfig
import app.ui.screens.CameraSelectorType
import auth.login.CameraConfigSupplier
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import permission.Permission
import permission.PermissionController

/** What the camera's screen shows. */
data class CameraUiState(
    val isEnabled: Boolean = false,
    val cameraSelectorType: CameraSelectorType = CameraSelectorType.BACK,
    val canSwitchCamera: Boolean = false,
    val cameraError: String? = null,
    /** A frame shown over the preview until the camera's first frame after a bind (showBitmap). */
    val frozenFrame: Bitmap? = null,
)

/** The preview view of [CameraController.attach]. */
class PreviewSurface(
    val view: PreviewView,
    private val mainContext: CoroutineContext,
) {
    /** The frame the view shows, or null if it has none within [timeout]. */
    suspend fun capture(timeout: Duration): Bitmap? =
        withTimeoutOrNull(timeout) { withContext(mainContext) { view.bitmap } }
}

/**
 * Voice mode's camera: while enabled (and the camera permission is granted) it binds the preview
 * and the image analyses of [features] to the lifecycle given to [start], and sends a JPEG frame
 * every frameUploadIntervalMs of the loaded config on [statusFlow].
 */
class CameraController(
    val scope: CoroutineScope,
    val permissions: PermissionController,
    zoomRange: ZoomRange,
    val workDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineContext,
    val context: Context,
    val configSupplier: CameraConfigSupplier,
) {
    internal val uiState = MutableStateFlow(CameraUiState())
    val stateFlow: StateFlow<CameraUiState> = uiState.asStateFlow()

    private val frames = MutableSharedFlow<ByteArray>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val statusFlow: SharedFlow<ByteArray> = frames.asSharedFlow()

    /** The zoom range of the bound camera; [zoomRange] until one is bound. */
    internal val zoomRangeFlow = MutableStateFlow(zoomRange)
    internal val zoomSource = ZoomSource()

    internal val cameraProviderFuture: Deferred<ProcessCameraProvider> =
        scope.async(start = CoroutineStart.LAZY) { ProcessCameraProvider.getInstance(context).await() }

    internal val preview: Preview = Preview.Builder().build()
    internal val features: List<CameraFeature> = CameraFeature.entries
    internal val colorAnalysis: ImageAnalysis =
        ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(workDispatcher.asExecutor(), ::sendFrame) }

    internal var activeController: CameraStateHolder? = null
    internal var previewSource = CompletableDeferred<PreviewSurface>()
    internal var firstFrameSignal: Deferred<Result<Unit>> = CompletableDeferred(Result.success(Unit))

    @Volatile
    private var config: CameraConfig? = null
    private var lastFrameAt = 0L
    private var zoomJob: Job? = null
    private var cameraJob: Job? = null

    fun setEnabled(enabled: Boolean) {
        uiState.update { it.copy(isEnabled = enabled) }
    }

    fun setZoom(zoom: Float) {
        activeController?.setZoom(zoom)
    }

    /** Makes the preview view for [context]'s screen; [previewSource] gives it. */
    fun attach(context: Context) {
        val view = PreviewView(context)
        preview.surfaceProvider = view.surfaceProvider
        val surface = PreviewSurface(view, mainDispatcher)
        if (!previewSource.complete(surface)) previewSource = CompletableDeferred(surface)
    }

    /** Runs [start] in [scope] on the main thread; a later call replaces the earlier run. */
    fun bind(lifecycleOwner: LifecycleOwner) {
        cameraJob?.cancel()
        cameraJob = scope.launch(mainDispatcher) { start(lifecycleOwner) }
    }

    /**
     * Keeps the camera bound to [lifecycleOwner] while it is enabled, until cancelled. Runs on the
     * main thread (CameraX unbinds there).
     */
    suspend fun start(lifecycleOwner: LifecycleOwner): Nothing {
        uiState.map { it.isEnabled }.distinctUntilChanged().collectLatest { enabled ->
            if (enabled) runCamera(lifecycleOwner)
        }
        awaitCancellation()
    }

    private suspend fun runCamera(lifecycleOwner: LifecycleOwner) {
        if (!permissions.isGranted(Permission.CAMERA)) {
            uiState.update { it.copy(cameraError = "Camera permission not granted") }
            return
        }
        try {
            config = configSupplier.get()
            cameraSetup(lifecycleOwner)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("CameraController", "Camera setup failed", e)
            uiState.update { it.copy(cameraError = e.message ?: e.toString()) }
        }
    }

    /** Suspends until the preview shows frames while [lifecycleOwner] is started. */
    internal suspend fun waitForSurface(lifecycleOwner: LifecycleOwner) {
        val view = previewSource.await().view
        withContext(mainDispatcher) {
            suspendCancellableCoroutine { continuation ->
                val streamState = view.previewStreamState
                val observer = object : Observer<PreviewView.StreamState> {
                    override fun onChanged(value: PreviewView.StreamState) {
                        if (value == PreviewView.StreamState.STREAMING) {
                            streamState.removeObserver(this)
                            continuation.resume(Unit)
                        }
                    }
                }
                streamState.observe(lifecycleOwner, observer)
                continuation.invokeOnCancellation { view.post { streamState.removeObserver(observer) } }
            }
        }
    }

    /** Shows [bitmap] over the preview while [revealAction] runs. */
    internal suspend fun showBitmap(bitmap: Bitmap, revealAction: suspend () -> Unit) {
        uiState.update { it.copy(frozenFrame = bitmap) }
        try {
            revealAction()
        } finally {
            uiState.update { it.copy(frozenFrame = null) }
        }
    }

    /**
     * A new analysis that completes a new [firstFrameSignal] at the first frame whose mean
     * luminance is above [MIN_LUMINANCE], or fails it after [FIRST_FRAME_TIMEOUT].
     */
    internal fun createLuminanceAnalysis(): ImageAnalysis {
        val firstFrame = CompletableDeferred<Unit>()
        firstFrameSignal = scope.async { runCatching { withTimeout(FIRST_FRAME_TIMEOUT) { firstFrame.await() } } }
        return ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { analysis ->
                analysis.setAnalyzer(workDispatcher.asExecutor()) { image ->
                    image.use {
                        if (!firstFrame.isCompleted && meanLuminance(it) > MIN_LUMINANCE) firstFrame.complete(Unit)
                    }
                }
            }
    }

    /** Follows the bound camera's zoom ratios in [zoomRangeFlow]. */
    internal fun observeZoom(zoomState: LiveData<ZoomState>) {
        zoomJob?.cancel()
        zoomJob = scope.launch(mainDispatcher) {
            zoomState.asFlow().collect { zoomRangeFlow.value = ZoomRange(it.minZoomRatio, it.maxZoomRatio) }
        }
    }

    /** Ends what a bind started besides the use cases: following the zoom. */
    internal fun unbindAll() {
        zoomJob?.cancel()
        zoomJob = null
    }

    private fun sendFrame(image: ImageProxy) {
        image.use {
            val config = config ?: return
            val now = SystemClock.elapsedRealtime()
            if (now - lastFrameAt < config.frameUploadIntervalMs) return
            lastFrameAt = now
            val bitmap = it.toBitmap()
            val upright = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height,
                Matrix().apply { postRotate(it.imageInfo.rotationDegrees.toFloat()) }, true,
            )
            val jpeg = ByteArrayOutputStream()
            upright.compress(Bitmap.CompressFormat.JPEG, config.frameCompressionQuality, jpeg)
            frames.tryEmit(jpeg.toByteArray())
        }
    }

    /** The mean of every 8th luma sample of every 8th row. */
    private fun meanLuminance(image: ImageProxy): Int {
        val plane = image.planes[0]
        val buffer = plane.buffer
        var sum = 0L
        var count = 0
        for (y in 0 until image.height step 8) {
            for (x in 0 until image.width step 8) {
                sum += buffer.get(y * plane.rowStride + x * plane.pixelStride).toInt() and 0xFF
                count++
            }
        }
        return if (count == 0) 0 else (sum / count).toInt()
    }

    /** The bound camera's zoom ratios, or the range last known when none is bound. */
    inner class ZoomSource {
        suspend fun loadMinZoom(): Float =
            withContext(mainDispatcher) { activeController?.zoomState?.value?.minZoomRatio ?: zoomRangeFlow.value.min }

        suspend fun loadMaxZoom(): Float =
            withContext(mainDispatcher) { activeController?.zoomState?.value?.maxZoomRatio ?: zoomRangeFlow.value.max }
    }

    private companion object {
        /** How long a bind waits for a lit first frame (chosen here). */
        val FIRST_FRAME_TIMEOUT = 2.seconds

        /** The mean luma (0-255) above which a frame counts as lit (chosen here). */
        const val MIN_LUMINANCE = 8
    }
}
