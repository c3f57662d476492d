/*
 * Builds the feed's long-lived objects in property order as soon as the module is constructed, so
 * the socket exists before the repository that uses it and the repository before the status
 * tracker that reads its feed groups. Each create call makes a new screen component with new
 * factories, share and click trackers. Every screen made by one module still shares the same
 * repository, status tracker, playback manager, likes, account repository and camera-roll
 * provider, so state in any of them is seen by all its screens.
 */
package imagefeed

import account.AccountRepository
import android.app.Application
import app.feed.AppContext
import app.feed.AppLifecycleObserver
import app.feed.CameraRollCacheProvider
import app.feed.CameraRollStateProvider
import app.feed.image.ImageGenerationRepository
import app.feedback.FeatureConfigRepositoryImpl
import app.feedback.GrokAnalyticsTracker
import app.imagefeed2.SeedArgs
import app.imagine.socket.HttpClient
import app.imagine.socket.HttpClientSource
import app.imagine.socket.ImagineSocketManager
import app.imagine.socket.ImagineSocketProvider
import app.imagine.socket.WebSocketHolder
import com.arkivanov.decompose.ComponentContext
import concurrency.DispatcherProvider
import feed.ImageFeedControllerFactory
import imagegeneration.ImageGenerationControllerFactory
import imagestatus.ImageStatusTracker
import java.io.File
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import likes.LikeRepository
import localgeneration.ImagePromptProcessorFactory
import localgeneration.LocalImageStore
import navigation.ImageFeedNavigation
import photopicker.PhotoUploadControllerFactory
import playback.VideoPlaybackManager
import seed.SeedConfig
import sharing.ShareController
import tracking.ImageClickTracker
import websocket.ImageWebSocketRegistry

/**
 * The image feed's part of the app graph, built once: the shared socket and the feed it fills,
 * and what each feed screen is made with ([create]). [subscriptions] asks the server for the
 * signed-in user's subscriptions (null when it can't).
 */
class ImageFeedModule(
    private val application: Application,
    private val analytics: GrokAnalyticsTracker,
    private val featureConfig: FeatureConfigRepositoryImpl,
    subscriptions: suspend () -> List<Any>?,
    private val mainContext: CoroutineContext = Dispatchers.Main,
) {
    /**
     * The WebSocketHolder is built inside a Provider, so it is made when ImagineSocketProvider
     * calls for it rather than here; HttpClientSource's client is cast to HttpClient at that
     * point.
     */
    val socket = ImagineSocketManager(
        ImagineSocketProvider(Provider { WebSocketHolder(HttpClientSource.client.get() as HttpClient) }).get(),
        analytics,
    )
    /**
     * Local images live in an "imagine" folder under the app's cache directory, which the system
     * may clear.
     */
    val localImageStore = LocalImageStore(File(application.cacheDir, "imagine"))
    /**
     * The repository gets only the store's folder, not the store itself, and does its work on
     * Dispatchers.Default.
     */
    val repository = ImageGenerationRepository(socket, analytics, localImageStore.dir, Dispatchers.Default)
    val webSocketRegistry = ImageWebSocketRegistry(socket)
    /**
     * ImageStatusTracker follows repository.feedGroups, so it must be declared after the
     * repository to see an initialised value.
     */
    val imageStatusTracker = ImageStatusTracker(repository)
    val playbackManager = VideoPlaybackManager()
    val likeRepository = LikeRepository()
    /**
     * The subscriptions lambda is used only here; the account repository holds it for refreshes.
     */
    val accountRepository = AccountRepository(subscriptions)
    private val appLifecycle = AppLifecycleObserver(application)
    /**
     * Lifecycle and analytics are passed through Providers, and the application is wrapped in a
     * separate AppContext for the provider and for its cache.
     */
    private val cameraRoll = CameraRollStateProvider(
        Provider { appLifecycle },
        AppContext(application),
        CameraRollCacheProvider(AppContext(application)),
        Provider { analytics },
    )

    /** A feed screen in [componentContext]; [args] seed it (the plain feed by default). */
    fun create(
        componentContext: ComponentContext,
        navigation: ImageFeedNavigation,
        args: SeedArgs = SeedArgs(SeedConfig()),
    ) = DefaultImageFeedComponent(
        componentContext,
        navigation,
        args,
        ImagePromptProcessorFactory(repository, application, Dispatchers.Default),
        localImageStore,
        webSocketRegistry,
        ImageGenerationControllerFactory(repository, imageStatusTracker),
        ImageFeedControllerFactory(repository),
        cameraRoll,
        PhotoUploadControllerFactory(),
        accountRepository,
        analytics,
        DispatcherProvider(),
        playbackManager,
        imageStatusTracker,
        ShareController(application),
        featureConfig,
        ImageClickTracker(),
        likeRepository,
        mainContext,
    )
}
