package app.feed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the camera roll's gate asks the screen for: going on (to the permission), or editing a photo. */
sealed interface CameraRollEvent {
    data class Proceed(val route: LocalGalleryRoute) : CameraRollEvent

    data class AssetSelected(val image: String) : CameraRollEvent
}

/** The step after the gate: asking for access to the photos. */
data object LocalGalleryRoute

/** The camera roll's newest photos (content URIs), read while [loading] and kept current by [observer]. */
class CameraRollCache(val context: Context) {
    val loading = AtomicBoolean(false)
    val state = MutableStateFlow<List<String>>(emptyList())

    val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            if (loading.get()) state.value = items()
        }
    }

    fun items(): List<String> {
        val columns = arrayOf(MediaStore.Images.Media._ID)
        val order = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        return context.contentResolver.query(URI, columns, null, null, order)?.use { cursor ->
            buildList {
                while (cursor.moveToNext() && size < LIMIT) add("$URI/${cursor.getLong(0)}")
            }
        }.orEmpty()
    }

    fun unregister() {
        if (loading.getAndSet(false)) context.contentResolver.unregisterContentObserver(observer)
    }

    companion object {
        val URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        const val LIMIT = 30
    }
}

class CameraRollCacheProvider(private val context: AppContext) : Provider<CameraRollCache> {
    override fun get() = CameraRollCache(context.get() as Context)
}

/** The application's context, handed out as the graph does. */
class AppContext(private val application: Context) : Provider<Any> {
    override fun get(): Any = application
}

/** The main thread's coroutine context, handed out as the graph does. */
class DispatcherContext(private val context: CoroutineContext) : Provider<CoroutineContext> {
    override fun get(): CoroutineContext = context
}

/** The dispatchers the camera roll works on. */
object DispatcherProviders {
    val ioDispatcher: Provider<CoroutineDispatcher> = Provider { Dispatchers.IO }
}

/** Whether one of the app's screens is started; [events] turns true each time the app comes to the front. */
class AppLifecycleObserver(application: Application) : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private val foreground = MutableStateFlow(false)

    val events: StateFlow<Boolean> = foreground.asStateFlow()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) foreground.value = true
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) foreground.value = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

/** Passes on the app's foreground events: [kind] 1 only the app's coming to the front, 2 each as Unit. */
class SocketCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> if (value == true) downstream.emit(value)
            else -> downstream.emit(Unit)
        }
    }
}
