/*
 * Builds the app-wide object graph by hand: shared singletons are fields, built eagerly or through
 * lazy, and screen components come from factory methods that combine those singletons with helpers
 * made fresh for each call. The gateway service, feature config, voice, auth and video work all
 * draw on the same credentials repository and analytics tracker. Field initialisers and the init
 * block run in declaration order, so the init block, placed last, sees every field already set.
 * Construction publishes the instance as current and starts a collector on the app scope that
 * creates or destroys the user component as the credentials change.
 */
package di

import app.dorvotra.DorvoTraArgs
import app.dorvotra.DorvoTraDataSource
import app.dorvotra.DorvoTraDeps
import app.dorvotra.ScreenComponentContext
import app.dorvotra.ShareChooser
import app.dorvotra.create
import app.usercomponent.UserComponent
import settings.SettingsComponent
import taskdata.TaskDataSource
import taskfactory.TaskListComponent
import ai.x.grok.tasks.upsert.GrokTaskUpsertComponent
import imagefeed.ImageFeedModule
import app.usercomponent.UserComponentFactory
import app.usercomponent.UserComponentHolder
import kotlinx.coroutines.launch
import user.UserId
import android.app.Application
import ai.x.grok.image.api.GrokMediaLibraryComponent
import androidx.work.WorkManager
import app.grok.media.MediaRepository2
import android.content.Context
import ai.x.grok.image.work.VideoGenerationWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.worker.VideoRequestProvider
import analytics.EventTracker
import app.datagateway.DataGatewayManagerProvider
import app.datagateway.DataGatewayServiceProvider
import app.datagateway.GatewayApi
import app.datagateway.GatewayConfig
import app.datagateway.SessionStore
import app.feedback.FeatureConfigRepositoryFactory
import app.statsig.StatsigManager
import app.subscription.Args
import app.subscription.Callbacks
import app.subscription.StatusUseCase
import app.subscription.SuperGrokComponent
import core.FeatureOverrideStore
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dispatchers.IoContextFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import auth.login.LoginCallbacks
import auth.login.LoginComponent
import auth.login.LoginSessionHolder
import com.arkivanov.decompose.ComponentContext
import core.FeatureConfigRepository
import credentials.CredentialsRepository
import java.util.Locale
import javax.inject.Provider
import navigation.LinkHandler
import navigation.LoginArgs
import app.R
import network.GrokGrpcService
import app.chat.ChatController
import app.chat.ClientHolder
import app.conversation.CameraPermissionController
import app.conversation.ConversationArgs
import app.conversation.ConversationComponent
import app.conversation.DefaultConversationComponent
import app.conversation.DeviceInfo
import app.conversation.InputController
import app.conversation.ModelSelectorController
import app.feedback.FeatureConfigRepositoryImpl
import app.grok.voice.ItemProvider
import app.grok.voice.VoiceDependencies
import app.grok.voice.VoiceModule
import attachments.AttachmentStore
import conversations.ChatRequestContext
import errors.AttachmentMessageUtil
import errors.ExceptionMessageUtil
import permission.DefaultPermissionController
import platform.ResourceContext
import referrer.InstallReferrerExtractor
import repository.AuthRepository
import session.SessionManager
import startup.RootProviderFactory
import theme.SettingsStore
import theme.ThemePreferences
import tracking.ActivityHolder

/** The app-wide graph, built once by the application. */
class AppComponent(val application: Application) : AppEntryPoint {
    /**
     * One instance, shared by the gateway provider, the auth repository, voice, device info, video
     * requests and the collector in init, so a save or clear here reaches each of them.
     */
    val credentialsRepository = CredentialsRepository()
    /**
     * SupervisorJob keeps one failing child, such as the credentials collector, from cancelling
     * the others; nothing in this class cancels the scope.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * gatewayConfig and sessionStore are single instances that the Provider lambdas below return
     * on every get(), so the service provider and the manager provider share them.
     */
    private val gatewayConfig = GatewayConfig()
    private val sessionStore = SessionStore()
    /**
     * DoubleCheck.provider memoises thread-safely: the first get() builds the gateway service, and
     * later calls return that same instance.
     */
    private val dataGatewayProvider = DoubleCheck.provider(
        DataGatewayServiceProvider(
            Provider { gatewayConfig },
            Provider { credentialsRepository },
            InstanceFactory.create(appScope) as InstanceFactory<CoroutineScope>,
            DataGatewayManagerProvider(
                Provider { gatewayConfig },
                Factory { GatewayApi.create(sessionStore) },
                Provider { sessionStore },
                InstanceFactory.create<Context>(application) as InstanceFactory<Context>,
                IoContextFactory(),
            ),
        )
    )
    /**
     * Shared by featureConfigRepositoryProvider, the paywall and video requests, each of which
     * calls get() on it.
     */
    private val featureConfigRepositoryFactory =
        FeatureConfigRepositoryFactory(StatsigManager(), dataGatewayProvider, FeatureOverrideStore())
    /**
     * conversationComponent and imageFeedModule cast this provider's result to
     * FeatureConfigRepositoryImpl, so those casts need the factory to return that type.
     */
    override val featureConfigRepositoryProvider = Provider<FeatureConfigRepository> { featureConfigRepositoryFactory.get() }
    val activityHolder = ActivityHolder()
    val rootProviderFactory = RootProviderFactory()

    /**
     * One tracker, built on first read; grokAnalyticsProvider returns this same instance, and
     * paywallComponent passes it as two separate arguments.
     */
    private val analytics by lazy { GrokAnalyticsTracker() }
    val grokAnalyticsProvider = Provider { analytics }

    /**
     * settingsComponent passes this object's settingsStore, so the settings screen writes to the
     * store the provider's preferences read.
     */
    private val themePreferences by lazy { ThemePreferences(SettingsStore(application)) }
    val themePreferencesProvider = Provider { themePreferences }

    /**
     * Built eagerly and passed to the gRPC service, the session manager, the auth repository and
     * every data source made below.
     */
    val authInitialisationUseCase = AuthInitialisationUseCase()
    /** The app's server; built on first use, so a run can point its setting at a stand-in first. */
    val grokGrpcService by lazy { GrokGrpcService(authInitialisationUseCase) }
    /**
     * sessionManager is eager, but authRepository is lazy: the first loginComponent call builds it
     * and, through it, grokGrpcService as well.
     */
    private val sessionManager = SessionManager(authInitialisationUseCase)
    private val authRepository by lazy {
        AuthRepository(grokGrpcService, authInitialisationUseCase, analytics, sessionManager, credentialsRepository)
    }

    /** The sign-in screen's component; [callbacks] hear when the user goes on without signing in. */
    fun loginComponent(context: ComponentContext, args: LoginArgs, callbacks: LoginCallbacks) = LoginComponent(
        context, args, callbacks, authRepository, sessionManager, LoginSessionHolder(), analytics, EventTracker(),
        Dispatchers.Main.immediate, ResourceContext(application, Locale.getDefault()),
    )

    /**
     * The voice chain is lazy: the first conversationComponent call reads voiceModule and
     * voiceDependencies, which build voiceSession and this controller in turn.
     */
    private val permissionController by lazy { DefaultPermissionController(application, activityHolder) }
    private val voiceSession by lazy {
        ItemProvider(application, permissionController, credentialsRepository, Dispatchers.Main.immediate)
    }
    // No age-gating repository exists yet; voice mode doesn't read this provider.
    private val voiceDependencies by lazy {
        // The third provider always returns null; the other providers hand back the main
        // dispatcher, the voice session and the credentials repository.
        VoiceDependencies(
            Provider { Dispatchers.Main.immediate }, Provider { voiceSession }, Provider<Any?> { null },
            Provider { credentialsRepository }, permissionController,
        )
    }
    private val voiceModule by lazy { VoiceModule(voiceDependencies) }

    /** A chat's controller over the app's server; its owner closes it. */
    fun chatController(): ChatController {
        // Each call makes a new request context and a controller with its own SupervisorJob on
        // Default, so cancelling one chat's controller leaves the others running.
        val requests = ChatRequestContext(grokGrpcService, authInitialisationUseCase, analytics)
        return ChatController(
            requests, AttachmentStore(application, requests), analytics, Provider { ExceptionMessageUtil() },
            Provider { AttachmentMessageUtil(application.getString(R.string.chat_attachment_default_message)) },
            ClientHolder(analytics), featureConfigRepositoryProvider.get(), SupervisorJob() + Dispatchers.Default,
        )
    }

    /** The conversation home over [chatController]; [callbacks] are its parent's. */
    fun conversationComponent(
        context: ComponentContext,
        args: ConversationArgs,
        callbacks: ConversationComponent.Callbacks,
        chatController: ChatController,
    ): DefaultConversationComponent {
        // Made once per call, so each Provider lambda below returns the same selector and input
        // controller every time this component reads it.
        val modelSelector = ModelSelectorController()
        val input = InputController()
        return DefaultConversationComponent(
            context, args, callbacks, Provider { modelSelector }, Provider { chatController }, Provider { input },
            featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl, analytics,
            DeviceInfo(credentialsRepository), Provider { CameraPermissionController() }, Dispatchers.Main.immediate,
            application, voiceModule, voiceDependencies,
        )
    }

    /** The viewer of the conversation shared under [args]; [parent] closes it or opens the user's copy. */
    fun sharedConversationComponent(context: ComponentContext, args: DorvoTraArgs, parent: ScreenComponentContext.Dismiss) =
        DorvoTraDeps(
            Dispatchers.Main.immediate,
            Provider { DorvoTraDataSource(grokGrpcService, authInitialisationUseCase, analytics, Dispatchers.IO) },
            ShareChooser(application),
            grokAnalyticsProvider,
        ).create(context, args, parent)

    /** The settings screen; [close] takes the user back. */
    fun settingsComponent(context: ComponentContext, close: () -> Unit) =
        SettingsComponent(context, themePreferences.settingsStore, grokGrpcService, authInitialisationUseCase, analytics, close)

    /**
     * A new data source for each call, so the task list and task sheet components never share one.
     */
    private fun taskDataSource() = TaskDataSource(grokGrpcService, authInitialisationUseCase, analytics, Dispatchers.IO)

    /** The signed-in user's tasks; [newTask] and [editTask] open the task sheet, [close] takes the user back. */
    fun taskListComponent(context: ComponentContext, newTask: () -> Unit, editTask: (String) -> Unit, close: () -> Unit) =
        TaskListComponent(context, taskDataSource(), newTask, editTask, close)

    /** The task sheet for a new task, or for the task of [taskId]; [close] takes the user back. */
    fun taskUpsertComponent(context: ComponentContext, taskId: String?, close: () -> Unit) =
        GrokTaskUpsertComponent(context, taskId, taskDataSource(), close)

    /** The image feed's part of the graph, built when a feed first opens. */
    val imageFeedModule by lazy {
        // The subscriptions lambda calls getSubscriptionStatus each time it is invoked, not once
        // when the module is built.
        ImageFeedModule(
            application, analytics, featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl,
            subscriptions = { grokGrpcService.getSubscriptionStatus() },
        )
    }

    /** The media library of the signed-in user; [close] takes the user back. */
    fun mediaLibraryComponent(context: ComponentContext, close: () -> Unit) = GrokMediaLibraryComponent(
        context, MediaRepository2(grokGrpcService, analytics, Dispatchers.IO, authInitialisationUseCase),
        WorkManager.getInstance(application), close,
    )

    /**
     * One use case, built on first read and shared by every paywall that opens.
     */
    private val statusUseCase by lazy { StatusUseCase(grokGrpcService) }

    /** The paywall opened from [source]; [close] is called when it is done (bought, dismissed, nothing to sell). */
    fun paywallComponent(context: ComponentContext, source: String, close: () -> Unit) = SuperGrokComponent(
        context,
        object : Callbacks {
            // Success and finish both call the same close, so the caller cannot tell a purchase
            // from a dismissal.
            override fun onSuccess() = close()
            override fun onFinish() = close()
        },
        Args(source), application, Dispatchers.Main, Dispatchers.IO, grokGrpcService, statusUseCase,
        analytics, analytics, authInitialisationUseCase, featureConfigRepositoryFactory.get(),
    )

    /**
     * The providers are read on each get(), so every worker gets a handler that reads the current
     * credentials and a fresh feature config from the factory.
     */
    private val videoRequestHandlerProvider = VideoRequestProvider(
        Provider { credentialsRepository },
        Provider { featureConfigRepositoryFactory.get() },
        InstanceFactory.create<Context>(application) as InstanceFactory<Context>,
    )

    /** Makes the app's workers: the video generation worker with its request handler and the app's server. */
    val workerFactory = object : WorkerFactory() {
        // WorkManager asks for a worker by its class name; returning null for any other name lets
        // WorkManager fall back to its default way of creating workers.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                VideoGenerationWorker::class.java.name ->
                    VideoGenerationWorker(appContext, workerParameters, videoRequestHandlerProvider.get(), grokGrpcService)
                else -> null
            }
    }

    /**
     * Each get() builds a new extractor; linkHandlerProvider does the same for LinkHandler.
     */
    val installReferrerExtractorProvider = Provider { InstallReferrerExtractor(application) }
    val linkHandlerProvider = Provider { LinkHandler(application) }

    /** The signed-in user's component; the last one is destroyed when nobody is signed in. */
    private val userComponentHolder = UserComponentHolder(UserComponentFactory(this), Dispatchers.Default)
    /**
     * Only the collector in init writes this field; it is null until a signed-in user with a
     * non-empty id is seen.
     */
    var userComponent: UserComponent? = null
        private set

    /**
     * current is set before the collector starts, so code reached from the collector can already
     * read AppComponent.current.
     */
    init {
        current = this
        appScope.launch {
            // A StateFlow emits its current value first, then each change: null at start yields a
            // null id, so the elvis branch destroys any existing component and leaves the field
            // null.
            credentialsRepository.credentials.collect { credentials ->
                val userId = credentials?.userId?.takeIf { it != UserId.EMPTY }
                // Example: saved credentials for a user with a non-empty id give that id and the
                // holder's component for it; a later clear() gives null credentials, so the old
                // component is destroyed and the field becomes null, as it also does for
                // UserId.EMPTY.
                userComponent = userId?.let(userComponentHolder::getOrCreateComponent)
                    ?: userComponent?.let { UserComponentHolder.destroyComponent(it); null }
            }
        }
    }

    /**
     * Reading current before any AppComponent is constructed throws
     * UninitializedPropertyAccessException; the private setter leaves init as its only writer.
     */
    companion object {
        /** The graph the application built; H1_2.w() hands it to code outside the graph. */
        lateinit var current: AppComponent
            private set
    }
}
