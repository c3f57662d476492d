package imagefeed

import android.os.Looper
import app.feedback.FeatureConfigRepositoryImpl
import app.feedback.GrokAnalyticsTracker
import app.imagefeed2.SeedArgs
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.cancel
import di.AppComponent
import navigation.ImageFeedNavigation
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import seed.SeedConfig
import server.ImagineSocketServer

/** The feed as the app builds it (its module over the app's graph), against the socket's stand-in server. */
class FeedTestKit(val server: ImagineSocketServer = ImagineSocketServer()) {
    val navigation = RecordingNavigation()
    val module = ImageFeedModule(
        RuntimeEnvironment.getApplication(),
        GrokAnalyticsTracker(),
        AppComponent.current.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl,
        subscriptions = { subscriptions },
    )
    var subscriptions: List<Any>? = null
    val lifecycle = LifecycleRegistry()

    init {
        server.start()
    }

    /** A feed screen, started and resumed. */
    fun feed(seed: SeedConfig = SeedConfig()): DefaultImageFeedComponent =
        module.create(DefaultComponentContext(lifecycle), navigation, SeedArgs(seed)).also { lifecycle.resume() }

    /** Ends the feeds and all that their socket started (so nothing reconnects to a later test's server), then the server. */
    fun stop() {
        lifecycle.destroy()
        module.socket.scope.cancel()
        server.stop()
    }

    /** Runs the main thread's work until [condition] holds; fails after [timeoutMillis]. */
    fun awaitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(10)
        }
    }
}

/** The feed's host, recording where the feed led. */
class RecordingNavigation : ImageFeedNavigation {
    val opened = mutableListOf<SeedConfig>()
    val subscriptionSources = mutableListOf<String>()
    var backs = 0
    var settings = 0

    override fun onBack() {
        backs++
    }

    override fun onOpenSubscription(source: String) {
        subscriptionSources += source
    }

    override fun openImagine(seedConfig: SeedConfig) {
        opened += seedConfig
    }

    override fun onOpenSettings() {
        settings++
    }
}
