/*
 * Drives a conversation screen as a Decompose component. It keeps a saveable ChatState flow for
 * the drawer, the query, the attachments and the dismissal flag, and hands chat work such as
 * sending, loading, resetting and cancelling to the ChatController reached through sharedState. On
 * creation it registers lifecycle hooks and handles the launch arguments once. It also runs
 * updatePromptSuggestionsState, loads the short-id map and listens for camera permission events.
 * UI events arrive through handleEvent and handleModelSelectorEvent, which either update _state,
 * call the navigation callbacks or launch coroutines on the lifecycle scope.
 */
package app.conversation

import app.grok.voice.VoiceModeCallbacks
import app.feedback.FeatureFlag
import app.feedback.FeatureConfigRepositoryImpl
import app.feedback.ConfigName as FeatureMapType
import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import logging.LogLevel
import logging.LogRegistry
import android.content.Context
import app.grok.voice.DisconnectReason
import app.grok.voice.VoiceConnectionState
import app.grok.voice.VoiceDependencies
import app.grok.voice.VoiceModeController
import app.grok.voice.VoiceModule
import app.chat.ChatController
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.popTo
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.doOnPause
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.essenty.statekeeper.saveable
import flows.collectIn
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer
import model.ConversationId

/**
 * Controllers arrive as Providers and are resolved with get() where they are used;
 * modelSelectorController is resolved during construction to read its state, while chatController
 * is resolved only when sharedState is first read.
 */
class DefaultConversationComponent(
    componentContext: ComponentContext,
    private val args: ConversationArgs,
    private val callbacks: ConversationComponent.Callbacks,
    private val modelSelectorController: Provider<ModelSelectorController>,
    private val chatController: Provider<ChatController>,
    private val inputController: Provider<InputController>,
    internal val featureConfigRepository: FeatureConfigRepositoryImpl,
    private val analyticsTracker: GrokAnalyticsTracker,
    internal val deviceInfo: DeviceInfo,
    cameraPermissionControllerProvider: Provider<CameraPermissionController>,
    coroutineScope: CoroutineContext,
    private val context: Context,
    voiceModule: VoiceModule,
    voiceDependencies: VoiceDependencies,
) : ConversationComponent, ComponentContext by componentContext {

    /**
     * Built from the lifecycle, so coroutines launched here are cancelled when the component is
     * destroyed.
     */
    private val scope = coroutineScope(coroutineScope)
    private val navigation = StackNavigation<Config>()
    private val sharedState by lazy { chatController.get() }
    /**
     * Kept by the state keeper under "state", so the drawer, query and attachments survive
     * recreation; a fresh ChatState is used when nothing was saved.
     */
    internal val _state: MutableStateFlow<ChatState> by saveable(
        serializer = ChatState.serializer(),
        state = { it.value },
        key = "state",
    ) { savedState -> MutableStateFlow(savedState ?: ChatState()) }
    private val uiState = voiceDependencies.create(componentContext).state
    private val modelSelectorState = modelSelectorController.get().state
    /**
     * The stack starts at Home and consumes the back button, so a back press pops a Chat entry
     * before the host sees it.
     */
    private val childStack = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = Config.Home,
        handleBackButton = true,
        childFactory = ::child,
    )
    /**
     * A Channel created with default capacity, so a send waits for a receiver; it is closed on
     * destroy, which completes the flow returned by getInputFlow.
     */
    private val drawerState by lazy { Channel<AppEvent>() }
    /**
     * Kept in the instance keeper under a fixed key, so the same controller and its event stream
     * outlive configuration changes.
     */
    private val cameraPermissionController =
        componentContext.instanceKeeper.getOrCreate("cameraPermissionController") {
            cameraPermissionControllerProvider.get()
        }
    /**
     * The voice component runs in its own child context; its callbacks route requests back here to
     * dismiss input, create a chat, load a given conversation, go back or open settings.
     */
    private val voiceComponent =
        voiceModule.create(
            componentContext.childContext("VoiceComponent"),
            VoiceModeCallbacks(
                { inputController.get().dismiss() },
                { createNewChat() },
                { conversationId: ConversationId -> startNewChat(conversationId) },
                { callbacks.onBack() },
                { callbacks.openSettings() },
            ),
        )


    /**
     * Pause and resume pair up: resetConversation stores the drawer flag and closes the drawer,
     * and clearInput restores it.
     */
    init {
        componentContext.lifecycle.doOnDestroy { drawerState.close() }
        componentContext.lifecycle.doOnPause { resetConversation() }
        componentContext.lifecycle.doOnResume { clearInput() }
        startInitialConversation()
        scope.launchCatching { updatePromptSuggestionsState() }
        cameraPermissionController.events.collectIn(scope) {
            callbacks.openMenu(ToolbarSection.Attachment)
        }
        scope.launch {
            // The map is fetched in the injected coroutine context, and the assignment runs back
            // in the component scope.
            val modelIdMap = withContext(coroutineScope) { fetchModelIdMap() }
            sharedState.modelIdMap = modelIdMap
        }
    }

    /**
     * Flags live in the state keeper, so each argument is acted on at most once per saved state
     * even if the component is recreated.
     */
    private fun startInitialConversation() {
        // Saved across recreation so the initial conversation id and the query deep link are handled only once.
        var isInitialConversationIdHandled by saveable(serializer = Boolean.serializer()) { false }
        var isQueryDeepLinkHandled by saveable(serializer = Boolean.serializer()) { false }

        val conversationId = args.conversationId
        // For example, when opened with id X, the first creation loads X; after recreation the
        // flag is true, so the else branch reloads whatever conversation the controller already
        // holds, if any.
        if (conversationId != null && !isInitialConversationIdHandled) {
            isInitialConversationIdHandled = true
            startNewChat(conversationId)
        } else {
            val currentConversationId = sharedState.state.value.conversationId
            if (currentConversationId != null) {
                startNewChat(currentConversationId, force = false)
            }
        }

        val query = args.query
        if (query != null && !isQueryDeepLinkHandled) {
            isQueryDeepLinkHandled = true
            // The deep-link query is sent directly, bypassing the input field and attachments.
            scope.launch { sharedState.sendMessage(query) }
        }
    }

    override fun getInputFlow(): Flow<AppEvent> {
        return drawerState.receiveAsFlow()
    }

    override fun onRefresh() {
        // Returns to the root Home entry before the chat is reset.
        navigation.popTo(index = 0)
        createNewChat(reset = true)
    }

    fun getVoiceComponent(): VoiceModeController {
        return voiceComponent
    }

    override fun resetConversation() {
        // Hides the drawer and remembers whether it was open.
        _state.update { it.copy(isDrawerOpen = false, restoreDrawerOpen = it.isDrawerOpen) }
    }

    override fun setDrawerOpen(open: Boolean) {
        // Runs as a coroutine because the anonymous path reads a feature flag through a suspend
        // call.
        scope.launchCatching { setAttachmentMenuEnabled(open) }
    }

    override fun clearInput() {
        // Restores the drawer state remembered by resetConversation.
        _state.update { it.copy(isDrawerOpen = it.restoreDrawerOpen) }
    }

    /**
     * Most branches are synchronous state updates or callbacks; Submit, Cancel and NewChat start
     * coroutines.
     */
    override fun handleEvent(event: ConversationEvent) {
        event.apply {
            when (this) {
                is ConversationEvent.Back -> callbacks.onBack()
                is ConversationEvent.Attachment -> {
                    _state.update { it.copy(isDrawerOpen = open) }
                }

                is OnQueryChanged -> _state.update { it.copy(query = query) }
                is OnAttachmentSelected -> _state.update { current ->
                    attachments.forEach {
                        inputController.get().onAttachmentAdded(it.name)
                    }
                    val added = attachments.map { AttachmentItem(name = it.name, source = "input") }.toSet()
                    current.copy(attachments = current.attachments + added)
                }

                is OnPromptSuggestionClicked -> {
                    analyticsTracker.track(
                        AnalyticsEvent.HOME_PROMPT_SUGGESTION_CLICKED,
                        "type" to prompt.type.name
                    )
                }

                is OnRemoveAttachment -> _state.update { current ->
                    current.copy(
                        attachments = current.attachments.filterNot { it.name == attachment.name }.toSet()
                    )
                }

                is ConversationEvent.OpenToolbar -> callbacks.openMenu(ToolbarSection.Toolbar)
                is ConversationEvent.Submit -> scope.launch { execute() }
                // Cancellation is launched on the controller's own coroutine scope rather than
                // this component's, and isSearching is cleared before it runs.
                ConversationEvent.Cancel -> {
                    inputController.get().dismiss()
                    val delegate = sharedState
                    val type = AnalyticsEvent.CANCEL_INFLIGHT_MESSAGE_FOR_CURRENT_CONVERSATION
                    delegate.analyticsTracker.track(type = type)
                    delegate.uiState.update { state ->
                        state.copy(isSearching = false)
                    }
                    delegate.coroutineScope.launch {
                        delegate.cancelInFlight()
                    }
                }
                is ConversationEvent.NewChat -> startConversation(reset = true)
                // ClearError and Dismiss only toggle the dismissed flag.
                ConversationEvent.ClearError -> {
                    _state.update { it.copy(dismissed = false) }
                }

                ConversationEvent.Dismiss -> _state.update { it.copy(dismissed = true) }
                ConversationEvent.Settings -> callbacks.openSettings()
                ConversationEvent.AddAttachment -> callbacks.openMenu(ToolbarSection.Attachment)
                is ConversationEvent.Other -> callbacks.onOther()
            }
        }
    }

    override fun getUiState(): StateFlow<*> {
        return uiState
    }

    override fun getChildStack(): Value<ChildStack<*, ConversationChild>> {
        return childStack
    }

    override fun getState(): StateFlow<ChatState> {
        return _state
    }

    override fun getExternalState(): StateFlow<*> {
        return args.externalState
    }

    override fun getSecondaryState(): StateFlow<ModelSelectorState> {
        return modelSelectorState
    }

    override fun handleModelSelectorEvent(event: ModelSelectorEvent) {
        // For Select, the controller first applies the selection and then open(false) closes the
        // selector; for Open, the trailing check is skipped, so it stays open.
        val controller = modelSelectorController.get()
        when (event) {
            is ModelSelectorEvent.Open -> controller.open(true)
            is ModelSelectorEvent.Close -> controller.open(false)
            is ModelSelectorEvent.Select -> controller.select(event)
            is ModelSelectorEvent.Navigate -> callbacks.navigate("modelSelector${event.id}")
            is ModelSelectorEvent.Reset -> controller.reset()
        }
        // Every event except opening leaves the selector closed.
        if (event !is ModelSelectorEvent.Open) {
            controller.open(false)
        }
    }

    /**
     * Both configurations give ConversationChild.Home.
     */
    private fun child(config: Config, componentContext: ComponentContext): ConversationChild =
        when (config) {
            Config.Home, Config.Chat -> ConversationChild.Home
        }

    /**
     * An active voice session is disconnected with the Screen reason before the input is dismissed
     * and a chat is started; a session already in Disconnected is left alone.
     */
    private fun startConversation(id: ConversationId? = null, reset: Boolean = false) {
        val voiceSession = voiceComponent.session
        if (voiceSession.state.value.connectionState != VoiceConnectionState.Disconnected) {
            voiceSession.disconnect(DisconnectReason.Screen)
        }
        inputController.get().dismiss()
        scope.launch {
            // With an id, that conversation is loaded; without one, the controller is reset.
            if (id != null) startNewChat(id, reset) else createNewChat(reset)
        }
    }

    // Sends the typed query with the picked attachments and clears the input.
    private suspend fun execute() {
        // The query and attachments are taken from one snapshot and cleared before sending. Input
        // typed while the suspend send runs therefore stays in the field.
        val (query, picked) = _state.value.let { it.query to it.attachments }
        _state.update { it.copy(query = "", attachments = emptySet()) }
        // Each attachment's name is used as both its name and its local URI.
        sharedState.sendMessage(query, picked.map { model.Attachment(it.name, localUri = model.LocalUri(it.name)) }.toSet())
    }

    private fun createNewChat(reset: Boolean = false) {
        debugLog("Creating new chat")
        // Only sharedState.reset() is called; the reset argument is not passed on.
        scope.launch { sharedState.reset() }
    }

    private fun startNewChat(id: ConversationId, reset: Boolean = false, force: Boolean = true) {
        debugLog("Creating new chat with conversationId: $id")
        // Only the id reaches loadConversation; reset and force do not.
        scope.launch { sharedState.loadConversation(id) }
    }

    // Passes the message to every registered logger that accepts the debug level.
    private fun debugLog(message: String) {
        // The filter keeps writers whose minimum level is Debug or lower, so a writer set to a
        // higher minimum receives nothing.
        val loggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        for (logger in loggers) {
            logger.debug(null, message, null)
        }
    }

    /**
     * Authenticated users always get the attachment menu; anonymous users get it only when
     * ANON_ATTACHMENT_MENU_ENABLED is on. Both drawer flags take the requested value, so a later
     * pause and resume keep it, and any error is cleared.
     */
    private suspend fun setAttachmentMenuEnabled(enabled: Boolean) {
        _state.update { current ->
            current.copy(
                attachmentMenuEnabled = if (deviceInfo.isAuthenticated()) {
                    true
                } else {
                    featureConfigRepository.isEnabled(FeatureFlag.ANON_ATTACHMENT_MENU_ENABLED)
                },
                isDrawerOpen = enabled,
                restoreDrawerOpen = enabled,
                error = null,
            )
        }
    }

    private suspend fun fetchModelIdMap(): Map<String, String> {
        // as? checks only that the values are a Map, because generic types are erased at runtime;
        // when they are not a Map, the result is an empty map.
        val config = featureConfigRepository.getConfig(FeatureMapType.SHORT_ID_TO_MODEL_ID_MAP)
        // The config's entries: short id to model id.
        return config.values as? Map<String, String> ?: emptyMap()
    }

}
