/*
 * Tests the shared-conversation viewer in two ways: through the full app launched by a view
 * intent, and as a component built directly from its deps. shared signs in one user, creates a
 * conversation with the streaming create call and shares it publicly, returning the conversation
 * id and the share id. viewer then signs in a second user and builds the component with a parent
 * that records what it receives. Sign-in changes the shared auth state, so shared must run before
 * viewer. The parent counts dismissals and collects conversations handed back for continuing, so
 * tests can check what reached it.
 */
package app.dorvotra

import ai.x.grok.main.GrokActivity
import ai.x.grok.main.Screens
import android.content.Intent
import android.net.Uri
import org.junit.After
import root.RootChild
import root.RootConfig
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import grok_api.CloneConversationRequest
import grok_api.CreateConversationAndRespondRequest
import grok_api.GetConversationRequest
import grok_api.ShareConversationRequest
import grpc.executeGrpcCall
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.ConversationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.CallSuccess
import server.StandInServerTest

@RunWith(RobolectricTestRunner::class)
class DorvoTraComponentTest : StandInServerTest() {
    /**
     * The viewer's share chooser starts activities on this application, so the tests read started
     * intents from its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the service for its chat client at that moment.
     */
    private val chat get() = service.chatClient()
    private val opened = mutableListOf<ConversationId>()
    private var dismissed = 0
    /**
     * Records each dismissal and each conversation the viewer hands back for continuing.
     */
    private val parent = object : ScreenComponentContext.Dismiss {
        override fun onDismiss() {
            dismissed++
        }

        override fun onContinueConversation(conversationId: ConversationId) {
            opened += conversationId
        }
    }

    /** Ann asks and shares her conversation; returns its id and share id. */
    private suspend fun shared(question: String): Pair<String, String> = coroutineScope {
        signIn("ann@mail.example")
        // executeIn returns a request channel and a response channel. Closing requests after one
        // message ends the client stream, so the response flow completes and toList can return.
        val (requests, chunks) = chat.CreateConversationAndRespond().executeIn(this)
        requests.send(CreateConversationAndRespondRequest(message = question))
        requests.close()
        // The first chunk must carry the conversation, or the !! fails the test.
        val id = chunks.consumeAsFlow().toList().first().conversation!!.conversation_id
        val share = executeGrpcCall(chat, auth, analytics, "share_conversation") {
            ShareConversation().execute(ShareConversationRequest(conversation_id = id, share_mode = "public"))
        }
        // The cast throws if the share call returned anything other than a success.
        id to (share as CallSuccess).value.share_link_id
    }

    /** The viewer as its parent builds it, for Bob. */
    private fun viewer(shareId: String): DorvoTraComponent {
        signIn("bob@mail.example")
        // The deps are built by hand. The provider makes a new data source each time it is asked,
        // using the current service and auth.
        val deps = DorvoTraDeps(Dispatchers.Default, Provider { DorvoTraDataSource(service, auth, analytics, Dispatchers.IO) }, ShareChooser(app), Provider { analytics })
        // The lifecycle is fresh and never resumed. The args carry the share id together with its
        // link.
        return deps.create(DefaultComponentContext(LifecycleRegistry()), DorvoTraArgs(shareId, "https://app.example/share/$shareId"), parent)
    }

    /**
     * Returns the first state past Loading, whether that is Loaded or Error.
     */
    private suspend fun DorvoTraComponent.loaded() =
        withTimeout(20_000) { state.first { it !is DorvoTraApi.State.Loading } }

    @After
    fun closeApp() = Screens.closeAll()

    @Test
    fun aShareLinkOpensTheViewerAndContinueOpensTheUsersCopyInTheHome() {
        val (id, shareId) = runBlocking { shared("Name three rivers") }
        // Signs the second user in at app level before the activity starts, so the launched app
        // opens already signed in.
        signInApp("bob@mail.example")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/share/$shareId"))
        val activity = Screens.start(GrokActivity::class.java, link).get()
        val root = Screens.root(activity)
        // Polls until the shared question is on screen, which shows the viewer loaded.
        Screens.until { "Name three rivers" in Screens.texts(activity) }

        Screens.press(activity, "Continue")
        Screens.until { root.stack.value.active.instance is RootChild.Home }
        // The clone request names the share id, not the original conversation id.
        assertEquals(CloneConversationRequest(conversation_id = shareId), server.received.filterIsInstance<CloneConversationRequest>().single())
        val home = root.stack.value.active.instance as RootChild.Home
        Screens.until { home.chat.getState().value.messages.firstOrNull()?.userMessage?.message == "Name three rivers" }
        // The home shows the user's own copy, not the shared original.
        val copy = (root.stack.value.active.configuration as RootConfig.Home).conversationId
        assertNotEquals(id, copy)
        // The home's chat controller holds the same copied id as the root's Home configuration.
        assertEquals(copy, home.chat.controller.state.value.conversationId?.id)
    }

    @Test
    fun shareOffersTheLinkAndDismissClosesTheViewer() = runBlocking<Unit> {
        val (_, shareId) = shared("Why is the sky blue?")
        val viewer = viewer(shareId)
        viewer.loaded()

        viewer.shareConversation()
        // There is no waiting here, so shareConversation must have started the chooser by the time
        // it returns.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://app.example/share/$shareId", send.getStringExtra(Intent.EXTRA_TEXT))

        viewer.dismiss()
        // Exactly one dismissal reaches the parent.
        assertEquals(1, dismissed)
    }

    @Test
    fun anUnknownShareIdShowsTheError() = runBlocking<Unit> {
        signIn("ann@mail.example")
        // The viewer signs in the second user itself; an unknown share id must settle in the Error
        // state.
        assertEquals(DorvoTraApi.State.Error, viewer("no-such-share").loaded())
    }

    @Test
    fun aFailedCloneIsReportedOnceAndTheButtonWorksAgain() = runBlocking<Unit> {
        val (_, shareId) = shared("Name three rivers")
        val viewer = viewer(shareId)
        viewer.loaded()
        // Signed out, the clone call is refused.
        auth.update(null)
        viewer.continueConversation()
        // The failure arrives as one effect on the queue rather than as a state.
        assertEquals(DorvoTraApi.Effect.ContinueFailed, withTimeout(20_000) { viewer.effectQueue.receive() })
        // Nothing is handed to the parent to continue after a failed clone.
        assertTrue(opened.isEmpty())
        // The button must be usable again: a Loaded state with continueButtonClicked reset to
        // false.
        withTimeout(20_000) { viewer.state.first { it is DorvoTraApi.State.Loaded && !it.continueButtonClicked } }
    }
}
