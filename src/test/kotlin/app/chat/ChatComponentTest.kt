/*
 * Builds a ChatController, and a ChatComponent over it, before each test, then resumes an essenty
 * lifecycle. The chat is driven through sendMessage, regenerate, cancelInFlight, loadConversation
 * and dispatched UI events, against the server of the base test class. Results are read from the
 * controller's state flow with awaitState, which waits up to ten seconds for a matching state.
 * Callbacks meant for the screen's host are recorded in host, so tests can check which edit,
 * upgrade, login and media requests left the component. The controller is closed after each test.
 */
package app.chat

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.callbacks.ChatCallbacks
import app.feedback.FeatureFlag
import app.navigation.LoginRedirectSource
import app.navigation.MediaClickedEvent
import app.overlay.OverlayFactory
import app.survey.ElementChoices
import attachments.AttachmentStore
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.stop
import conversations.ChatRequestContext
import di.AppComponent
import errors.AttachmentMessageUtil
import errors.ExceptionMessageUtil
import grok_api.AddResponseRequest
import grok_api.CreateConversationAndRespondRequest
import grok_api.GetConversationRequest
import grok_api.StopResponseRequest
import grok_api.UploadFileRequest
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.LogLevel
import logging.LogRegistry
import logging.LogWriter
import model.Attachment
import model.ConversationId
import model.LocalUri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerTest

/** The chat as the screen drives it: ChatComponent over ChatController, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatComponentTest : StandInServerTest() {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val lifecycle = LifecycleRegistry()
    private val host = mutableListOf<Any>()
    private lateinit var component: ChatComponent
    /**
     * Getters, so they read the current component's controller and its latest messages on each
     * use.
     */
    private val controller get() = component.controller
    private val items get() = controller.state.value.messages

    /**
     * Each callback appends a value to host that the tests can tell apart; overlayCallback does
     * nothing.
     */
    private val callbacks = object : ChatCallbacks {
        override fun onLoginRedirect(source: LoginRedirectSource) { host += source }
        override fun onUpgrade(source: String) { host += "upgrade:$source" }
        override fun onEditMessage(item: ChatUiItem) { host += "edit:" + item.userMessage.message }
        override fun onOpenMedia(event: MediaClickedEvent) { host += event }
        override val overlayCallback: () -> Unit = {}
    }

    @Before
    fun buildChat() {
        // One request context is shared by the controller and its attachment store.
        val requests = ChatRequestContext(service, auth, analytics)
        // The text given to AttachmentMessageUtil is what a message sent with attachments but no
        // text carries, as the attachment test checks. Work runs on Dispatchers.IO under a
        // SupervisorJob.
        val controller = ChatController(
            requests, AttachmentStore(context, requests), analytics,
            Provider { ExceptionMessageUtil() }, Provider { AttachmentMessageUtil("See the attached files") },
            ClientHolder(analytics), AppComponent.current.featureConfigRepositoryProvider.get(),
            SupervisorJob() + Dispatchers.IO,
        )
        component = ChatComponent(DefaultComponentContext(lifecycle), callbacks, controller, analytics, context, OverlayFactory())
        // Resumed before any test dispatches events; the reload test stops and resumes it again.
        lifecycle.resume()
    }

    @After
    fun closeChat() = controller.close()

    /**
     * A timeout or other failure becomes an AssertionError that names what was awaited and prints
     * the last state.
     */
    private fun awaitState(what: String, check: (ChatState) -> Boolean): ChatState = runBlocking {
        try {
            withTimeout(10_000) { controller.state.first(check) }
        } catch (e: Exception) {
            throw AssertionError("no state with $what: ${controller.state.value}", e)
        }
    }

    /**
     * Matches when no search is running, exactly count items exist, and each has a finished agent
     * answer or an error; answered(2) therefore also waits for the follow-up item.
     */
    private fun answered(count: Int) = awaitState("$count answers") { s -> !s.isSearching && s.messages.size == count && s.messages.all { it.agentMessage?.isStreaming == false || it.errorContent != null } }

    @Test
    fun aMessageIsAnsweredTokenByTokenThenFollowUpsJoinTheConversation() {
        signIn("ann@mail.example")
        val seen = mutableListOf<String>()
        // Records the last item's agent text on every state change, so the test can see that the
        // answer grew in more than three distinct steps.
        val watch = controller.coroutineScope.launch { controller.state.collect { s -> s.messages.lastOrNull()?.agentMessage?.text?.let(seen::add) } }
        controller.sendMessage("Why is the sky blue?")
        val state = answered(1)
        watch.cancel()

        val item = state.messages.single()
        assertEquals("Why is the sky blue?", item.userMessage.message)
        assertEquals("You asked about Why is the sky blue - 5 words.", item.agentMessage!!.text)
        assertTrue("streamed in parts: $seen", seen.distinct().size > 3)
        // The first request carries only the message, with every other field at its default.
        assertEquals(CreateConversationAndRespondRequest(message = "Why is the sky blue?"), server.received.first())
        assertEquals(listOf("Tell me more about blue"), state.suggestions.map { it.suggestion?.label })

        // The suggestion is sent as the next message of the same conversation.
        component.dispatch(FollowUpSuggestionClicked(state.suggestions.first()))
        val next = answered(2)
        // Exactly one AddResponseRequest was sent, in the same conversation and parented on the
        // first answer's id.
        val request = server.received.filterIsInstance<AddResponseRequest>().single()
        assertEquals(state.conversationId!!.id, request.conversation_id)
        assertEquals(item.agentMessage!!.id, request.parent_response_id)
        assertEquals("You asked about Tell me more about blue - 5 words.", next.messages.last().agentMessage!!.text)
    }

    @Test
    fun aSearchShowsItsThinkingStepsAndTheResultsItFound() {
        signIn("ann@mail.example")
        // A message starting with search is expected to come back with thinking text, a plan step
        // and a decision step that holds the results.
        controller.sendMessage("search kotlin flows")
        val answer = answered(1).messages.single().agentMessage!!
        assertEquals("Looking for kotlin flows", answer.thinking)
        assertEquals(listOf(listOf("plan"), listOf("decision")), answer.steps.map { it.tags })
        assertEquals(listOf("Searching the web for kotlin flows"), answer.steps.last().summaries)
        // The web result and its citation, and the X post the search found.
        assertEquals(listOf("https://search.example/?q=kotlin+flows", "https://search.example/?q=kotlin+flows"), answer.webSearchResults.map { it.url })
        assertEquals(answer.webSearchResults, answer.steps.last().web_search_results)
        assertEquals("kotlin", answer.steps.last().x_search_results.single().username)
    }

    @Test
    fun stopEndsTheAnswerInFlight() {
        signIn("ann@mail.example")
        controller.sendMessage("Tell me a long story about seven dragons and a castle in the north")
        // Waits until the conversation id is set and some text has streamed, so there is a
        // response in flight to stop.
        awaitState("a streamed token") { it.conversationId != null && it.messages.lastOrNull()?.agentMessage?.text.orEmpty().isNotEmpty() }
        // cancelInFlight suspends, and it must send a StopResponseRequest to the server.
        runBlocking { controller.cancelInFlight() }
        val answer = answered(1).messages.single().agentMessage!!
        assertTrue(server.received.any { it is StopResponseRequest })
        assertTrue(answer.text, !answer.text.endsWith("words."))
    }

    @Test
    fun stoppingAnImageBeingMadeEndsItsCard() {
        signIn("ann@mail.example")
        controller.sendMessage("draw a red fox")
        // Image generation is under way: the one image is not yet final.
        awaitState("an image being made") { it.messages.lastOrNull()?.agentMessage?.images?.singleOrNull()?.isFinal == false }
        runBlocking { controller.cancelInFlight() }
        // After cancelling, every image card is marked final, so none stays in progress.
        assertTrue(items.single().agentMessage!!.images.all { it.isFinal })
    }

    @Test
    fun regenerateAsksForTheAnswerAgainAndSteeringPicksTheModel() {
        signIn("ann@mail.example")
        controller.sendMessage("Name a river")
        val first = answered(1).messages.single()
        // Regenerating replaces the answer in place: still one item, now with a new agent id. The
        // request is parented on the user message's response id.
        component.dispatch(RegenerateMessage(first))
        awaitState("a new answer") { s -> s.messages.single().agentMessage.let { it != null && !it.isStreaming && it.id != first.agentMessage!!.id } }
        assertEquals(AddResponseRequest(conversation_id = controller.state.value.conversationId!!.id, parent_response_id = first.userMessage.responseId), server.received.last())

        // A quick-answer suggestion with no text and the model fast-model also replaces the answer
        // rather than adding an item. It sets quick_answer without think_harder.
        component.dispatch(FollowUpSuggestionClicked(FollowUpSuggestion(null, FollowUpKind.QUICK_ANSWER, "fast-model")))
        val quick = awaitState("a quick answer") { s -> s.messages.single().agentMessage?.text?.startsWith("Briefly:") == true && !s.messages.single().agentMessage!!.isStreaming }
        assertEquals(1, quick.messages.size)
        val request = server.received.last() as AddResponseRequest
        assertTrue(request.quick_answer && !request.think_harder)
        assertEquals("fast-model", request.model_name)
    }

    @Test
    fun aFailedMessageShowsItsErrorAndIsSentAgainOnRetry() {
        // Sent without signing in, the message fails: the item offers a login action and is titled
        // with the gRPC status name.
        controller.sendMessage("Hello there")
        val failed = awaitState("an error") { it.messages.lastOrNull()?.errorContent != null }.messages.single()
        assertEquals(ErrorAction.LOGIN, failed.errorContent!!.action)
        assertEquals("UNAUTHENTICATED", failed.errorContent!!.title)
        assertTrue(!controller.state.value.isLoading)

        signIn("ann@mail.example")
        // Once signed in, regenerate sends the failed message again; the error is cleared and the
        // answer counts two words.
        controller.regenerate()
        val item = answered(1).messages.single()
        assertNull(item.errorContent)
        assertEquals("You asked about Hello there - 2 words.", item.agentMessage!!.text)
    }

    @Test
    fun shareOpensTheShareSheetWithTheServersShareId() {
        signIn("ann@mail.example")
        controller.sendMessage("Name three rivers")
        val item = answered(1).messages.single()
        // ShareClicked emits OpenShareSheet through the component's events. The expected link
        // prefix is 26 characters long, so a length over 30 means a share id of at least five
        // characters follows it.
        component.dispatch(ShareClicked(item, "Rivers"))
        val event = runBlocking { withTimeout(10_000) { component.getEvents().first() } } as OpenShareSheet
        assertEquals("Name three rivers", event.conversationTitle)
        assertTrue(event.shareLink.startsWith("https://app.example/share/") && event.shareLink.length > 30)
    }

    @Test
    fun reloadShowsTheConversationAndNotFoundResetsTheChat() {
        signIn("ann@mail.example")
        controller.sendMessage("Name a lake")
        val id = answered(1).conversationId!!
        // The chat is reset before loading the saved id, so the loaded item can only have come
        // from the server.
        controller.reset()
        controller.loadConversation(id)
        val loaded = awaitState("the reloaded conversation") { it.messages.size == 1 && !it.isLoading }
        assertEquals("Name a lake", loaded.messages.single().userMessage.message)
        assertEquals(id, loaded.conversationId)

        // An unknown id ends in a reset chat: no id, no messages, and not loading.
        controller.loadConversation(ConversationId("no-such-conversation"))
        awaitState("a reset chat") { it.conversationId == null && it.messages.isEmpty() && !it.isLoading }
    }

    @Test
    fun theConversationIsReloadedAfterMoreThanTenSecondsAway() {
        signIn("ann@mail.example")
        controller.sendMessage("Name a mountain")
        answered(1)
        // The test treats pendingId as a time in milliseconds. Moving it back by 10,001 ms makes
        // the absence last just over ten seconds, so resuming must send a GetConversationRequest.
        lifecycle.stop()
        component.pendingId = component.pendingId!! - 10_001
        lifecycle.resume()
        awaitState("the reload") { server.received.any { it is GetConversationRequest } && !it.isLoading }
    }

    @Test
    fun messageActionsCopyEditRateAndToggle() {
        signIn("ann@mail.example")
        controller.sendMessage("Name a sea")
        val item = answered(1).messages.single()

        // CopyMessage puts the agent text on the system clipboard.
        component.dispatch(CopyMessage(item))
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(item.agentMessage!!.text, clipboard.primaryClip!!.getItemAt(0).text)
        component.dispatch(EditMessage(item))
        component.dispatch(FeedbackClicked(item, TextFeedback("too short")))
        component.dispatch(ReasoningHeaderClicked(item))
        component.dispatch(MessageMenuToggled(item))
        component.dispatch(UpgradeClicked(item))
        component.dispatch(RateLimitAction)
        // Feedback, reasoning, menu and upgrade state are kept on the item, while host receives
        // exactly three calls, in this order.
        val updated = items.single()
        assertEquals(TextFeedback("too short"), updated.feedback)
        assertTrue(updated.reasoningExpanded && updated.menuExpanded && updated.upgradeRequested)
        assertEquals(listOf("edit:Name a sea", "upgrade:rateLimit", LoginRedirectSource.RateLimit), host)
    }

    @Test
    fun anAttachmentIsUploadedAndSentByItsFileMetadataId() {
        signIn("ann@mail.example")
        // A three-byte file in the cache directory, sent with an empty message.
        val file = File(context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = Uri.fromFile(file).toString()
        controller.sendMessage("", setOf(Attachment(uri, localUri = LocalUri(uri))))
        val item = answered(1).messages.single()
        val request = server.received.filterIsInstance<CreateConversationAndRespondRequest>().single()
        // The empty text is replaced by the attachment message given to the controller.
        assertEquals("See the attached files", request.message)
        assertEquals(1, request.file_attachments.size)
        // The echoed message shows the file from the device, not the server's copy.
        assertEquals(listOf(uri), item.userMessage.attachments.map { it.url })
    }

    @Test
    fun aSurveyUnderTheAnswerIsShownWhenItsGateIsOnAndItsAnswerIsReported() {
        signIn("ann@mail.example")
        // Turns the survey gate on and installs a log writer that keeps survey_response lines;
        // finally undoes both so other tests see neither.
        val overrides = controller.featureFlags.overrideStore.state
        overrides.overrides = overrides.overrides.withValues(mapOf(FeatureFlag.ANDROID_CHAT_SURVEY_ENABLED.key to true))
        val reported = mutableListOf<String>()
        LogRegistry.writers["survey"] = object : LogWriter(LogLevel.Info) {
            override fun log(level: LogLevel, tag: String?, message: String?, throwable: Throwable?) { if (message!!.startsWith("survey_response")) reported += message }
        }
        try {
            controller.sendMessage("survey rivers or lakes")
            val item = answered(1).messages.single()
            val element = item.agentMessage!!.survey!!.elements.single() as ElementChoices
            // The expected choices are the words after survey in the message.
            assertEquals(listOf("rivers", "or", "lakes"), element.choices.map { it.value })

            component.dispatch(SurveyValueSubmitted(item, element, "lakes"))
            // Submitting records the element's id on the item as answered.
            assertEquals("topic", items.single().answeredElementId)
            val choices = """[{\"value\":\"rivers\",\"selected\":false},{\"value\":\"or\",\"selected\":false},{\"value\":\"lakes\",\"selected\":true}]"""
            // The report carries the choices as escaped JSON inside the response data, with only
            // the picked choice selected.
            assertEquals(listOf("survey_response survey-${item.agentMessage!!.id} {responseData={\"type\":\"choices\",\"id\":\"topic\",\"value\":\"$choices\"}}"), reported)
        } finally {
            overrides.overrides = overrides.overrides.withValues(emptyMap())
            LogRegistry.writers.remove("survey")
        }
    }

    @Test
    fun aGeneratedImageIsShownAsItIsMadeUntilItIsFinal() {
        signIn("ann@mail.example")
        val seen = mutableListOf<Float>()
        // Records the single image's coverage on each state change, to show that the image was
        // visible before it was complete.
        val watch = controller.coroutineScope.launch { controller.state.collect { s -> s.messages.lastOrNull()?.agentMessage?.images?.singleOrNull()?.coverage?.let(seen::add) } }
        controller.sendMessage("draw a red fox")
        val item = answered(1).messages.single()
        watch.cancel()

        val answer = item.agentMessage!!
        assertEquals(AgentMessageType.IMAGE_RESPONSE, answer.agentMessageType)
        assertEquals(1f, answer.imageAspectRatio)
        val image = answer.images.single()
        assertTrue(image.isFinal && image.coverage == 1f)
        // The final image's URL holds its request id, and its media is tied to the item's
        // stableKey.
        assertEquals("https://cdn.chat.example/images/${image.requestId}/100.png", image.media!!.url)
        assertEquals(item.stableKey, image.media!!.userMessageId)
        assertTrue("shown while it was made: $seen", seen.any { it < 1f })
        assertEquals(CreateConversationAndRespondRequest(message = "draw a red fox"), server.received.last())
    }

    @Test
    fun aCitationOpensItsLinkAndAnAttachedPhotoOpensInTheViewer() {
        signIn("ann@mail.example")
        val uri = Uri.fromFile(File(context.cacheDir, "chart.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }).toString()
        controller.sendMessage("search kotlin flows", setOf(Attachment(uri, localUri = LocalUri(uri))))
        val item = answered(1).messages.single()

        // The answer's only card is the citation; clicking it emits OpenLink with the search
        // result's URL.
        component.dispatch(CitationClicked(item, CardAttachmentId(item.agentMessage!!.cards.keys.single())))
        val event = runBlocking { withTimeout(10_000) { component.getEvents().first() } }
        assertEquals(OpenLink("https://search.example/?q=kotlin+flows"), event)

        component.dispatch(MediaClicked(item.userMessage.attachments, 0))
        // The host gets index 0 and the attachment keyed to the item's stableKey.
        assertEquals(listOf(MediaClickedEvent(0, listOf(Attachment(uri, item.stableKey)))), host)
    }

    @Test
    fun aFailedUploadIsRetriedWhenTheMessageIsSentAgain() {
        val uri = Uri.parse("content://media.example/photos/7")
        // The shadow resolver serves three bytes for this content URI.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(byteArrayOf(4, 5, 6)) }
        controller.sendMessage("Look at this", setOf(Attachment(uri.toString(), localUri = LocalUri(uri.toString()))))
        // Without a session the upload fails first, so the server records no request at all.
        val failed = awaitState("an upload error") { it.messages.lastOrNull()?.errorContent != null && !it.isLoading }.messages.single()
        assertEquals(ErrorAction.LOGIN, failed.errorContent!!.action)
        assertTrue(server.received.isEmpty())

        signIn("ann@mail.example")
        controller.regenerate()
        val item = answered(1).messages.single()
        assertNull(item.errorContent)
        val upload = server.received.filterIsInstance<UploadFileRequest>().single()
        // The uploaded file name is the URI's last path segment, 7 here.
        assertEquals("7", upload.file_name)
        val request = server.received.filterIsInstance<CreateConversationAndRespondRequest>().single()
        assertEquals("Look at this", request.message)
        assertEquals(1, request.file_attachments.size)
        assertEquals(listOf(uri.toString()), item.userMessage.attachments.map { it.url })
    }

    @Test
    fun anUploadCancelledWhileTheFileIsReadIsStartedAgainByTheNextUpload() {
        signIn("ann@mail.example")
        val uri = Uri.parse("content://media.example/photos/8")
        val reading = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Opening the stream signals reading, then blocks until release, so the test can cancel
        // the upload while the file is being read.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { reading.countDown(); release.await(); ByteArrayInputStream(byteArrayOf(8)) }
        val store = AttachmentStore(context, ChatRequestContext(service, auth, analytics))
        val files = setOf(LocalUri(uri.toString()))
        runBlocking {
            // Cancels the first upload mid-read, then lets the read finish and waits for the job.
            // A second upload of the same file must still return file metadata within ten seconds.
            val first = launch(Dispatchers.Default) { store.upload(files) }
            reading.await()
            first.cancel()
            release.countDown()
            first.join()
            assertNotNull(withTimeout(10_000) { store.upload(files) }.single().fileMetadata)
        }
    }
}
