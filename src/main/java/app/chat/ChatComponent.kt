/*
 * Routes chat UI actions to the controller, analytics, navigation callbacks and a task overlay.
 * The component takes its host context by delegation and implements ChatStore by exposing the
 * controller's state and response flow, plus one LazyListState that it owns. dispatch sends each
 * ChatAction on by type: content actions go to previewDispatch, UI actions to performTasks, side
 * effects to ditchHere and task clicks to performScreen, while the rest are handled inline.
 * Message edits go through controller.updateMessage with a block that changes the item, and share
 * and citation work is launched on the controller's coroutine scope.
 */
package app.chat

import android.content.Context
import app.callbacks.ChatCallbacks
import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import com.arkivanov.decompose.ComponentContext as HostComponent
import app.navigation.LoginRedirectSource
import app.navigation.MediaClickedEvent
import androidx.compose.foundation.lazy.LazyListState
import app.overlay.OverlayFactory
import app.overlay.TaskOverlayConfig
import app.overlay.content.OverlayContentCallbacks
import app.survey.ChoiceValue
import app.survey.ElementChoices
import app.survey.ElementOptions
import app.survey.ElementText
import app.util.copyToClipboard
import com.google.android.gms.internal.measurement.H1_2
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ChatComponent(
    componentContext: HostComponent,
    private val callbacks: ChatCallbacks,
    val controller: ChatController,
    private val analytics: GrokAnalyticsTracker,
    private val context: Context,
    overlayFactory: OverlayFactory,
) : HostComponent by componentContext, ChatStore {
    @JvmField var pendingId: Long? = null

    override fun getState() = controller.state
    override fun getEvents() = controller.responseFlow
    /**
     * One instance is held for the component's whole life, so every getListState call returns the
     * same scroll state.
     */
    private val listState = LazyListState()
    override fun getListState() = listState
    /**
     * The overlay gets a child context from H1_2.l under the key "overlay", and callbacks whose
     * first handler does nothing and whose second is callbacks.overlayCallback.
     */
    val overlay = overlayFactory.create(
        componentContext = H1_2.l(this, "overlay"),
        callbacks = OverlayContentCallbacks({}, callbacks.overlayCallback)
    )

    /**
     * Object actions (RateLimitAction, ReloadAction, ResetAction) match by equality and the rest
     * match by type. ReloadAction and ResetAction both just reset the controller.
     */
    override fun dispatch(chatEvent: ChatAction) {
        when (chatEvent) {
            RateLimitAction -> {
                callbacks.onLoginRedirect(
                    LoginRedirectSource.RateLimit
                )
            }

            ReloadAction -> {
                controller.reset()
            }

            is UpgradeClicked -> {
                val item = chatEvent.item
                // The message is flagged as upgrade-requested before the fixed source "rateLimit"
                // is handed to the upgrade callback.
                controller.updateMessage(item) {
                    upgradeRequested = true
                }
                callbacks.onUpgrade("rateLimit")
            }

            is MessageContentAction -> {
                previewDispatch(chatEvent)
            }

            is ChatUiAction -> {
                performTasks(chatEvent)
            }

            is ChatSideEffect -> {
                ditchHere(chatEvent)
            }

            ResetAction -> {
                controller.reset()
            }

            is TaskClicked -> {
                performScreen(chatEvent)
            }
        }
    }

    /**
     * Copy and regenerate track analytics first and then return early when the agent message or
     * the field they need is null, so such a click is still counted. Share returns before tracking
     * when the title is null.
     */
    private fun performTasks(chatEvent: ChatUiAction) {
        when (chatEvent) {
            is CopyMessage -> {
                analytics.track(
                    AnalyticsEvent.CHAT_COPY_PRESSED,
                    chatEvent.item.analyticsProperties()
                )
                val chatMessage = chatEvent.item
                val feedback = chatMessage.agentMessage
                if (feedback == null) return
                val text = feedback.text
                if (text == null) return
                // Copies the agent's reply text, with null passed as the second argument.
                copyToClipboard(context, null, text)
            }

            is RegenerateMessage -> {
                analytics.track(
                    AnalyticsEvent.CHAT_REGENERATE_PRESSED,
                    chatEvent.item.analyticsProperties()
                )
                val chatMessage = chatEvent.item
                val feedback = chatMessage.agentMessage
                if (feedback == null) return
                val parentResponseId = feedback.parentResponseId
                if (parentResponseId == null) {
                    return
                } else {
                    // Regeneration restarts from the parent response id with no steering model and
                    // with both quick-answer and think-harder off.
                    controller.regenerateFrom(
                        sourceResponseId = parentResponseId,
                        steeringModelId = null,
                        quickAnswer = false,
                        thinkHarder = false
                    )
                }
            }

            is ShareClicked -> {
                val title: String = chatEvent.title ?: return
                analytics.track(
                    AnalyticsEvent.CHAT_SHARE_PRESSED,
                    chatEvent.item.analyticsProperties()
                )
                val feedback = chatEvent.item.agentMessage
                if (feedback == null) return
                val responseId = feedback.id
                if (responseId == null) return
                // shareResponse is launched rather than awaited, so dispatch returns before
                // sharing finishes.
                controller.coroutineScope.launch {
                    controller.shareResponse(title, responseId)
                }
            }

            is FeedbackClicked -> {
                val item = chatEvent.item
                val feedback = chatEvent.feedback
                // A null feedback skips all tracking but is still written to the message below,
                // which sets its feedback to null.
                feedback?.let { feedback2 ->
                    var metaData: Map<String, Any?> = item.analyticsProperties()
                    // Feedback events go through the tracker from controller.chatSettings.client,
                    // not through the analytics passed to this component.
                    val tracker: GrokAnalyticsTracker = controller.chatSettings.client
                    if (feedback2 is FeedbackBase) {
                        tracker.track(
                            AnalyticsEvent.CHAT_NEGATIVE_FEEDBACK_PRESSED,
                            metaData,
                        )
                        // From here on metaData also carries negative_feedback_category, so the
                        // follow-up event includes it. For example, a TextFeedback sends the base
                        // properties plus the category plus negative_feedback_message.
                        metaData = Pair(
                            "negative_feedback_category",
                            (feedback2 as FeedbackBase).category
                        )
                            .let { pair ->
                                metaData.plus(pair)
                            }
                        if (feedback2 is TextFeedback) {
                            tracker.track(
                                AnalyticsEvent.CHAT_NEGATIVE_FEEDBACK_TELL_US_MORE,
                                Pair(
                                    "negative_feedback_message",
                                    (feedback2 as TextFeedback).feedback
                                )
                                    .let { pair ->
                                        metaData.plus(pair)
                                    },
                            )
                        } else {
                            tracker.track(
                                AnalyticsEvent.CHAT_NEGATIVE_FEEDBACK_ACTION,
                                metaData,
                            )
                        }
                    } else if (feedback2 == FeedbackNone) {
                        // FeedbackNone is tracked as a positive rating, and any other
                        // non-FeedbackBase value throws NoWhenBranchMatchedException.
                        tracker.track(
                            AnalyticsEvent.CHAT_POSITIVE_FEEDBACK_PRESSED,
                            metaData,
                        )
                    } else throw NoWhenBranchMatchedException()
                }
                controller.updateMessage(item) { this.feedback = feedback }
            }
        }
    }

    /**
     * Both MessageMenuToggled and MenuCopyClicked flip menuExpanded using the value held by the
     * event's item, not a fresh read from the controller.
     */
    private fun ditchHere(chatEvent: ChatSideEffect) {
        when (chatEvent) {
            is EditMessage -> {
                val chatMessage = chatEvent.item
                // The menu is closed before the message goes to the edit callback.
                controller.updateMessage(chatMessage) { menuExpanded = false }
                callbacks.onEditMessage(chatMessage)
            }
            is MessageMenuToggled -> {
                val chatMessage = chatEvent.item
                val expanded = !chatMessage.menuExpanded
                controller.updateMessage(chatMessage) {
                    menuExpanded = expanded
                }
            }
            is MenuCopyClicked -> {
                val chatMessage = chatEvent.item
                val expanded = !chatMessage.menuExpanded
                controller.updateMessage(chatMessage) {
                    menuExpanded = expanded
                }
                // Copies the user's own message text, whereas CopyMessage copies the agent reply.
                copyToClipboard(context, null, chatMessage.userMessage.message)
            }
            is MediaClicked -> {
                analytics.track(
                    AnalyticsEvent.CHAT_PHOTOS_OPENED,
                )
                callbacks.onOpenMedia(
                    MediaClickedEvent(
                        chatEvent.selectedIndex,
                        chatEvent.items
                    )
                )
            }
        }
    }

    private fun previewDispatch(chatEvent: MessageContentAction) {
        when (chatEvent) {
            is FollowUpSuggestionClicked -> {
                val followUp = chatEvent.followUp
                val kind = followUp.kind
                // 0 is a plain suggestion; 1 and 2 regenerate the latest response with another model
                when (kind.ordinal) {
                    1, 2 -> {
                        // Uses the first entry of the current UI state's messages and returns if
                        // the list is empty. Its user message's responseId becomes the
                        // regeneration source.
                        val list = controller.uiState.value.messages
                        val item = list.firstOrNull()
                        item ?: return
                        // A missing steering model id is tracked as an empty string.
                        controller.analyticsTracker.track(
                            AnalyticsEvent.CHAT_MODEL_STEERING_SELECTED,
                            item.analyticsProperties() +
                                Pair("steering_model_id", followUp.steeringModelId ?: "")
                        )
                        // The mode flags come from the kind. For example, THINK_HARDER gives
                        // quickAnswer false and thinkHarder true.
                        controller.regenerateFrom(
                            sourceResponseId = item.userMessage.responseId,
                            steeringModelId = followUp.steeringModelId,
                            quickAnswer = kind == FollowUpKind.QUICK_ANSWER,
                            thinkHarder = kind == FollowUpKind.THINK_HARDER
                        )
                    }
                    0 -> {
                        // Sends the suggestion's label as a new message. Nothing happens when the
                        // suggestion or its label is null.
                        followUp.suggestion?.label
                            ?.let {
                                controller.sendMessage(it)
                            }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is MediaClicked -> {
                analytics.track(
                    AnalyticsEvent.CHAT_PHOTOS_OPENED,
                )
                callbacks.onOpenMedia(
                    MediaClickedEvent(
                        chatEvent.selectedIndex,
                        chatEvent.items
                    )
                )
            }

            is MessageClicked -> {
                controller.updateMessage(chatEvent.item) {
                    // Only sets editing to true; no branch here sets it back.
                    editing = true
                }
            }

            is ReasoningHeaderClicked -> {
                controller.updateMessage(chatEvent.item) {
                    reasoningExpanded = !reasoningExpanded
                }
            }

            is SurveyValueSubmitted -> {
                val chatMessage = chatEvent.messageItem
                val element = chatEvent.element
                val value = chatEvent.value

                // Analytics are sent only when the agent message has a survey with an analyticsId,
                // but answeredElementId is recorded below in every case.
                chatMessage.agentMessage?.survey?.let { survey ->
                    val analyticsId = survey.analyticsId
                    analyticsId?.let {
                        // choice elements report every option with its selection state
                        val responseElement = when (element) {
                            is ElementChoices -> {
                                // Each option is paired with whether it equals the submitted
                                // value. For example, choices a, b, c with value b give
                                // ChoiceValue(a,false), ChoiceValue(b,true) and
                                // ChoiceValue(c,false), encoded as a JSON list.
                                Json.encodeToString(
                                    ListSerializer(ChoiceValue.Companion.serializer()),
                                    element.choices.map {
                                        ChoiceValue(it.value, it.value == value)
                                    },
                                )
                            }

                            is ElementOptions -> {
                                Json.encodeToString(
                                    ListSerializer(ChoiceValue.Companion.serializer()),
                                    element.options.map {
                                        ChoiceValue(it.value, it.value == value)
                                    },
                                )
                            }

                            is ElementText -> value
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // type, id and the answer are put into a string map that is itself
                        // JSON-encoded, so for choice elements the value holds a JSON list nested
                        // as a string.
                        val responseData = Json.encodeToString(
                            MapSerializer(String.serializer(), String.serializer()),
                            mapOf(
                                Pair("type", element.type),
                                Pair("id", element.id),
                                Pair("value", responseElement)
                            ),
                        )

                        // The whole encoded answer is logged under the single key responseData.
                        controller.analyticsTracker.logSurveyResponse(
                            analyticsId,
                            mapOf(Pair("responseData", responseData))
                        )
                    }
                }

                val elementId = element.id
                // Storing the element id records which survey element of this message was
                // answered.
                controller.updateMessage(chatMessage) {
                    answeredElementId = elementId
                }
            }

            is CitationClicked -> {
                val chatMessage = chatEvent.item
                val cardAttachmentId = chatEvent.cardAttachmentId
                // The click is tracked without message properties, then openCitation runs on the
                // controller's scope without being awaited.
                controller.analyticsTracker.track(AnalyticsEvent.CHAT_CITATION_CLICKED)
                controller.coroutineScope.launch {
                    controller.openCitation(chatMessage, cardAttachmentId)
                }
            }
        }
    }

    private fun performScreen(chatEvent: TaskClicked) {
        val config = TaskOverlayConfig(chatEvent.task)
        // The transformer ignores the current value and always yields the new config, replacing
        // whatever was there. The completion callback does nothing.
        overlay.navigation.navigate({ config }, { _, _ -> })
    }

    init {
        // Two SessionLifecycleObserver instances are subscribed to the same lifecycle, differing
        // only in the last argument, 0 and 1.
        componentContext.lifecycle.also { it.subscribe(SessionLifecycleObserver(it, this, 0)) }
        componentContext.lifecycle.also { it.subscribe(SessionLifecycleObserver(it, this, 1)) }
    }
}
