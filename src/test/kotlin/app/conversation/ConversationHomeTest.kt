/*
 * Drives the conversation home end to end under Robolectric. Each test starts the activity and
 * signs in when asked, then types, presses labelled controls and waits on the chat state flow
 * until an answer settles. startHome sets the shared activity field, and every helper except idle
 * reads it, so startHome must run first. Assertions compare what the screen shows with the
 * requests the server recorded and with the intents the activity started. One test builds a
 * conversation component by hand, outside the root, and checks that the query in its arguments is
 * sent once its lifecycle resumes.
 */
package app.conversation

import ai.x.grok.main.GrokActivity
import ai.x.grok.main.Screens
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.model.Attachment
import java.io.File
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.chat.ChatState as ChatViewState
import app.feedback.FeatureFlag
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import di.AppComponent
import grok_api.CreateConversationAndRespondRequest
import grok_api.StopResponseRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import root.RootChild
import server.StandInServerTest

/** The conversation home's jobs, on the home the root builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationHomeTest : StandInServerTest() {
    /**
     * Set only by startHome. Because it is lateinit, any helper that reads it before startHome
     * throws.
     */
    private lateinit var activity: GrokActivity

    /** Runs what the main thread has queued, then lays the window out as a frame would. */
    private fun idle() {
        // Robolectric's paused main looper holds posted work until it is idled, so effects of
        // clicks and flow updates only land after this call.
        shadowOf(Looper.getMainLooper()).idle()
        // The isInitialized check lets idle run before any activity exists. The layout pass brings
        // the semantics tree up to date for the lookups that press and type make next.
        if (::activity.isInitialized) Screens.findCompose(activity.window.decorView)?.measureAndLayoutForTest()
    }

    /** Starts the app; [email] signs it in, else it opens on the home without sign-in. */
    private fun startHome(email: String? = "ann@mail.example"): RootChild.Home {
        // With no email, the login-required flag is switched off before the activity starts, so
        // the root can open on the home with no one signed in.
        if (email == null) override(FeatureFlag.ANDROID_LOGIN_REQUIRED, false)
        activity = Screens.start(GrokActivity::class.java).get()
        idle()
        if (email != null) {
            signInApp(email)
            idle()
        }
        // The cast fails the test with a ClassCastException if anything other than the home is
        // active on the root stack.
        return Screens.root(activity).stack.value.active.instance as RootChild.Home
    }

    @After
    fun closeApp() = Screens.closeAll()

    /**
     * Builds a new overrides object from the old values plus this key. Map plus replaces an
     * existing key, so setting a flag again overwrites its earlier value.
     */
    private fun override(flag: FeatureFlag, on: Boolean) {
        val state = AppComponent.current.featureConfigRepositoryProvider.get().overrideStore.state
        state.overrides = state.overrides.withValues(state.overrides.values + (flag.key to on))
    }

    /**
     * Uses the unmerged tree so child nodes keep their own actions instead of being folded into a
     * merged parent.
     */
    private fun window() = Screens.findCompose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    /**
     * Calls the SetText action of the first node that has one, so text reaches the field without
     * focus or key events. If there is no such field, the error lists the screen's texts.
     */
    private fun type(text: String) {
        (Screens.node(window()) { SemanticsActions.SetText in it.config } ?: error("no field on " + Screens.texts(activity))).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun press(label: String) {
        Screens.press(activity, label)
        idle()
    }

    /**
     * Suspends on the chat state flow until check holds. first returns at once if the current
     * value already passes, and the 10 second timeout turns a state that never matches into a
     * TimeoutCancellationException instead of a hang.
     */
    private fun RootChild.Home.await(check: (ChatViewState) -> Boolean): ChatViewState = runBlocking {
        withTimeout(10_000) { chat.getState().first(check) }
    }

    /**
     * The last message must have an agent part that has stopped streaming. A null agent message
     * gives false, because null == false is false.
     */
    private fun ChatViewState.answered() = messages.isNotEmpty() && messages.last().agentMessage?.isStreaming == false

    @Test
    fun stopEndsTheAnswerOnTheServer() {
        val home = startHome()
        type("Tell me a long story about seven dragons and a castle in the north with a lake and a tall dark tower")
        press("Send")
        // Requires both a conversation id and some streamed agent text, so Stop is pressed
        // mid-answer rather than before the request is under way.
        home.await { it.conversationId != null && it.messages.lastOrNull()?.agentMessage?.text.orEmpty().isNotEmpty() }
        press("Stop")
        // single fails if stopping left more than one message in the chat.
        val answer = home.await { it.answered() }.messages.single().agentMessage!!
        assertTrue(server.received.any { it is StopResponseRequest })
        // A full answer ends with its word count, as in "… - 3 words.". A stopped answer must be
        // cut before that ending.
        assertFalse(answer.text, answer.text.endsWith("words."))
        // The searching indicator must also be cleared by the stop.
        assertFalse(home.chat.getState().value.isSearching)
    }

    @Test
    fun newChatClearsTheChatAndTheNextQueryStartsAnotherConversation() {
        val home = startHome()
        type("Name a river")
        press("Send")
        val first = home.await { it.answered() }.conversationId
        press("New chat")
        // New chat must clear both the messages and the conversation id before the next query is
        // typed.
        home.await { it.messages.isEmpty() && it.conversationId == null }
        type("Name a mountain")
        press("Send")
        val second = home.await { it.answered() }
        // Both queries arrive as create requests, in order, so the second one opened a fresh
        // conversation instead of continuing the first.
        assertEquals(listOf("Name a river", "Name a mountain"), server.received.filterIsInstance<CreateConversationAndRespondRequest>().map { it.message })
        assertTrue(second.conversationId != null && second.conversationId != first)
        // The reply echoes the query and counts its words: "Name a mountain" gives 3.
        assertEquals("You asked about Name a mountain - 3 words.", second.messages.single().agentMessage!!.text)
    }

    @Test
    fun theAttachmentDrawerOffersPhotosOnlyOnceSignedIn() {
        val home = startHome(email = null)
        press("Attach")
        assertTrue(home.component.getState().value.isDrawerOpen)
        // Signed out, the drawer opens but offers no Photos entry.
        assertFalse("Photos" in Screens.texts(activity))

        signInApp("ann@mail.example")
        idle()
        // The drawer is still open from the first press, so two presses close it and reopen it.
        // Its options are then read after the sign-in.
        press("Attach")
        press("Attach")
        assertTrue("Photos" in Screens.texts(activity))
    }

    @Test
    fun pickedPhotosGoWithTheQueryExceptOneRemoved() {
        val home = startHome()
        // Writes two three-byte files into the cache dir and turns each into a file URI string.
        // Destructuring yields kept first and dropped second.
        val (kept, dropped) = listOf("kept.png", "dropped.png").map { name ->
            Uri.fromFile(File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }).toString()
        }
        // The attachments go straight to the component rather than through a picker. The set keeps
        // insertion order, so dropped is listed first.
        home.component.handleEvent(OnAttachmentSelected(setOf(Attachment(dropped), Attachment(kept))))
        idle()
        assertTrue(Screens.texts(activity).containsAll(listOf(dropped, kept)))
        // The test relies on the first Remove control belonging to dropped, the first entry.
        press("Remove")
        assertFalse(dropped in Screens.texts(activity))
        type("What is in this photo?")
        press("Send")
        val item = home.await { it.answered() }.messages.single()
        assertEquals(listOf(kept), item.userMessage.attachments.map { it.url })
        // Exactly one file attachment reaches the server, matching the one photo left.
        assertEquals(1, server.received.filterIsInstance<CreateConversationAndRespondRequest>().single().file_attachments.size)
    }

    @Test
    fun thePickedModelShowsOnTheSelector() {
        val home = startHome()
        press("Model")
        assertTrue(home.component.getSecondaryState().value.isOpen)
        // The choice is sent as an event. After idle the model name must show and the selector
        // must be closed.
        home.component.handleModelSelectorEvent(ModelSelectorEvent.Select("grok-3"))
        idle()
        assertTrue("grok-3" in Screens.texts(activity))
        assertFalse(home.component.getSecondaryState().value.isOpen)
    }

    @Test
    fun thePromptSuggestionsGateReachesTheHome() {
        // The override is set before startHome, so the flag already holds when the home is built.
        override(FeatureFlag.ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED, true)
        assertTrue(startHome(email = null).component.getState().value.isHomePromptSuggestionsEnabled)
    }

    @Test
    fun aDeepLinkQueryIsSentWhenTheHomeOpens() {
        // startHome only sets up the app graph here; the component under test is built by hand
        // below.
        startHome()
        val app = AppComponent.current
        val controller = app.chatController()
        val lifecycle = LifecycleRegistry()
        // The query is the second argument; the first is null and the flow starts empty.
        val args = ConversationArgs(null, "Why is grass green?", MutableStateFlow(null))
        // The callbacks do nothing, because the test only watches the controller and the server.
        val callbacks = object : ConversationComponent.Callbacks {
            override fun onBack() {}
            override fun openSettings() {}
            override fun openMenu(section: ToolbarSection) {}
            override fun navigate(route: String) {}
            override fun onOther() {}
        }
        app.conversationComponent(DefaultComponentContext(lifecycle), args, callbacks, controller)
        // The query is looked for only after the lifecycle is resumed and the main looper has run.
        lifecycle.resume()
        idle()
        val answered = runBlocking { withTimeout(10_000) { controller.state.first { it.answered() } } }
        // Data class equality means every field other than message must keep its default, and only
        // one create request may exist.
        assertEquals(listOf(CreateConversationAndRespondRequest(message = "Why is grass green?")), server.received.filterIsInstance<CreateConversationAndRespondRequest>())
        // The question mark is dropped from the echo, and the count covers the 4 words "Why is
        // grass green".
        assertEquals("You asked about Why is grass green - 4 words.", answered.messages.single().agentMessage!!.text)
        // The test made this controller itself rather than through the root, so it closes it here.
        controller.close()
    }

    @Test
    fun aSearchAnswerIsSharedItsCitationOpensAndItIsCopied() {
        val home = startHome()
        type("search the tallest mountain")
        press("Send")
        val answer = home.await { it.answered() }.messages.single().agentMessage!!
        idle()
        press("Share")
        // The chooser may start only after posted work runs, so this polls with peek and then
        // takes the intent.
        Screens.until { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT. The text of that intent must
        // be a share link.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("https://app\\.example/share/.+")))
        // The citation's label is built from the query minus its leading search word. Pressing it
        // must start a view intent for that source.
        press("Source: https://search.example/?q=the+tallest+mountain")
        Screens.until { shadowOf(activity).peekNextStartedActivity() != null }
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://search.example/?q=the+tallest+mountain", link.action to link.dataString)
        press("Copy")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // Copy puts the whole answer text into the clipboard's first clip item.
        assertEquals(answer.text, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
