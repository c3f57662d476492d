package app.chat

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.callbacks.ChatCallbacks
import app.navigation.LoginRedirectSource
import app.navigation.MediaClickedEvent
import app.overlay.OverlayFactory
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
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.Attachment
import model.ConversationId
import model.LocalUri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServerTest

/** The chat as the screen drives it: ChatComponent over ChatController, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatComponentTest : StandInServerTest() {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val lifecycle = LifecycleRegistry()
    private val host = mutableListOf<Any>()
    private lateinit var component: ChatComponent
    private val controller get() = component.controller
    private val items get() = controller.state.value.messages

    private val callbacks = object : ChatCallbacks {
        override fun onLoginRedirect(source: LoginRedirectSource) { host += source }
        override fun onUpgrade(source: String) { host += "upgrade:$source" }
        override fun onEditMessage(item: ChatUiItem) { host += "edit:" + item.userMessage.message }
        override fun onOpenMedia(event: MediaClickedEvent) { host += event }
        override val overlayCallback: () -> Unit = {}
    }

    @Before
    fun buildChat() {
        val requests = ChatRequestContext(service, auth, analytics)
        val controller = ChatController(
            requests, AttachmentStore(context, requests), analytics,
            Provider { ExceptionMessageUtil() }, Provider { AttachmentMessageUtil("See the attached files") },
            ClientHolder(analytics), AppComponent.current.featureConfigRepositoryProvider.get(),
            SupervisorJob() + Dispatchers.IO,
        )
        component = ChatComponent(DefaultComponentContext(lifecycle), callbacks, controller, analytics, context, OverlayFactory())
        lifecycle.resume()
    }

    @After
    fun closeChat() = controller.close()

    private fun awaitState(what: String, check: (ChatState) -> Boolean): ChatState = runBlocking {
        try {
            withTimeout(10_000) { controller.state.first(check) }
        } catch (e: Exception) {
            throw AssertionError("no state with $what: ${controller.state.value}", e)
        }
    }

    private fun answered(count: Int) = awaitState("$count answers") { s -> !s.isSearching && s.messages.size == count && s.messages.all { it.agentMessage?.isStreaming == false || it.errorContent != null } }

    @Test
    fun aMessageIsAnsweredTokenByTokenThenFollowUpsJoinTheConversation() {
        signIn("ann@mail.example")
        val seen = mutableListOf<String>()
        val watch = controller.coroutineScope.launch { controller.state.collect { s -> s.messages.lastOrNull()?.agentMessage?.text?.let(seen::add) } }
        controller.sendMessage("Why is the sky blue?")
        val state = answered(1)
        watch.cancel()

        val item = state.messages.single()
        assertEquals("Why is the sky blue?", item.userMessage.message)
        assertEquals("You asked about Why is the sky blue - 5 words.", item.agentMessage!!.text)
        assertTrue("streamed in parts: $seen", seen.distinct().size > 3)
        assertEquals(CreateConversationAndRespondRequest(message = "Why is the sky blue?"), server.received.first())
        assertEquals(listOf("Tell me more about blue"), state.suggestions.map { it.suggestion?.label })

        // The suggestion is sent as the next message of the same conversation.
        component.dispatch(FollowUpSuggestionClicked(state.suggestions.first()))
        val next = answered(2)
        val request = server.received.filterIsInstance<AddResponseRequest>().single()
        assertEquals(state.conversationId!!.id, request.conversation_id)
        assertEquals(item.agentMessage!!.id, request.parent_response_id)
        assertEquals("You asked about Tell me more about blue - 5 words.", next.messages.last().agentMessage!!.text)
    }

    @Test
    fun aSearchShowsItsThinkingStepsAndTheResultsItFound() {
        signIn("ann@mail.example")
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
        awaitState("a streamed token") { it.conversationId != null && it.messages.lastOrNull()?.agentMessage?.text.orEmpty().isNotEmpty() }
        runBlocking { controller.cancelInFlight() }
        val answer = answered(1).messages.single().agentMessage!!
        assertTrue(server.received.any { it is StopResponseRequest })
        assertTrue(answer.text, !answer.text.endsWith("words."))
    }

    @Test
    fun regenerateAsksForTheAnswerAgainAndSteeringPicksTheModel() {
        signIn("ann@mail.example")
        controller.sendMessage("Name a river")
        val first = answered(1).messages.single()
        component.dispatch(RegenerateMessage(first))
        awaitState("a new answer") { s -> s.messages.single().agentMessage.let { it != null && !it.isStreaming && it.id != first.agentMessage!!.id } }
        assertEquals(AddResponseRequest(conversation_id = controller.state.value.conversationId!!.id, parent_response_id = first.userMessage.responseId), server.received.last())

        component.dispatch(FollowUpSuggestionClicked(FollowUpSuggestion(null, FollowUpKind.QUICK_ANSWER, "fast-model")))
        val quick = awaitState("a quick answer") { s -> s.messages.single().agentMessage?.text?.startsWith("Briefly:") == true && !s.messages.single().agentMessage!!.isStreaming }
        assertEquals(1, quick.messages.size)
        val request = server.received.last() as AddResponseRequest
        assertTrue(request.quick_answer && !request.think_harder)
        assertEquals("fast-model", request.model_name)
    }

    @Test
    fun aFailedMessageShowsItsErrorAndIsSentAgainOnRetry() {
        controller.sendMessage("Hello there")
        val failed = awaitState("an error") { it.messages.lastOrNull()?.errorContent != null }.messages.single()
        assertEquals(ErrorAction.LOGIN, failed.errorContent!!.action)
        assertEquals("UNAUTHENTICATED", failed.errorContent!!.title)
        assertTrue(!controller.state.value.isLoading)

        signIn("ann@mail.example")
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
        controller.reset()
        controller.loadConversation(id)
        val loaded = awaitState("the reloaded conversation") { it.messages.size == 1 && !it.isLoading }
        assertEquals("Name a lake", loaded.messages.single().userMessage.message)
        assertEquals(id, loaded.conversationId)

        controller.loadConversation(ConversationId("no-such-conversation"))
        awaitState("a reset chat") { it.conversationId == null && it.messages.isEmpty() && !it.isLoading }
    }

    @Test
    fun theConversationIsReloadedAfterMoreThanTenSecondsAway() {
        signIn("ann@mail.example")
        controller.sendMessage("Name a mountain")
        answered(1)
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

        component.dispatch(CopyMessage(item))
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(item.agentMessage!!.text, clipboard.primaryClip!!.getItemAt(0).text)
        component.dispatch(EditMessage(item))
        component.dispatch(FeedbackClicked(item, TextFeedback("too short")))
        component.dispatch(ReasoningHeaderClicked(item))
        component.dispatch(MessageMenuToggled(item))
        component.dispatch(UpgradeClicked(item))
        component.dispatch(RateLimitAction)
        val updated = items.single()
        assertEquals(TextFeedback("too short"), updated.feedback)
        assertTrue(updated.reasoningExpanded && updated.menuExpanded && updated.upgradeRequested)
        assertEquals(listOf("edit:Name a sea", "upgrade:rateLimit", LoginRedirectSource.RateLimit), host)
    }

    @Test
    fun anAttachmentIsUploadedAndSentByItsFileMetadataId() {
        signIn("ann@mail.example")
        val file = File(context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = Uri.fromFile(file).toString()
        controller.sendMessage("", setOf(Attachment(uri, localUri = LocalUri(uri))))
        val item = answered(1).messages.single()
        val request = server.received.filterIsInstance<CreateConversationAndRespondRequest>().single()
        assertEquals("See the attached files", request.message)
        assertEquals(1, request.file_attachments.size)
        // The echoed message shows the file from the device, not the server's copy.
        assertEquals(listOf(uri), item.userMessage.attachments.map { it.url })
    }
}
