package app.dorvotra

import android.content.Intent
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
    private val app = RuntimeEnvironment.getApplication()
    private val chat get() = service.chatClient()
    private val opened = mutableListOf<ConversationId>()
    private var dismissed = 0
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
        val (requests, chunks) = chat.CreateConversationAndRespond().executeIn(this)
        requests.send(CreateConversationAndRespondRequest(message = question))
        requests.close()
        val id = chunks.consumeAsFlow().toList().first().conversation!!.conversation_id
        val share = executeGrpcCall(chat, auth, analytics, "share_conversation") {
            ShareConversation().execute(ShareConversationRequest(conversation_id = id, share_mode = "public"))
        }
        id to (share as CallSuccess).value.share_link_id
    }

    /** The viewer as its parent builds it, for Bob. */
    private fun viewer(shareId: String): DorvoTraComponent {
        signIn("bob@mail.example")
        val deps = DorvoTraDeps(Dispatchers.Default, Provider { DorvoTraDataSource(service, auth, analytics, Dispatchers.IO) }, ShareChooser(app), Provider { analytics })
        return deps.create(DefaultComponentContext(LifecycleRegistry()), DorvoTraArgs(shareId, "https://app.example/share/$shareId"), parent)
    }

    private suspend fun DorvoTraComponent.loaded() =
        withTimeout(20_000) { state.first { it !is DorvoTraApi.State.Loading } }

    @Test
    fun aSharedConversationIsShownThenContinuedInTheUsersOwnCopy() = runBlocking<Unit> {
        val (id, shareId) = shared("Name three rivers")
        val viewer = viewer(shareId)

        val loaded = viewer.loaded() as DorvoTraApi.State.Loaded
        assertEquals(id, loaded.conversationId)
        assertEquals("Name three rivers", loaded.entries.first().message)
        assertEquals(2, loaded.entries.size)

        viewer.continueConversation()
        withTimeout(20_000) { while (opened.isEmpty()) delay(10) }
        assertEquals(CloneConversationRequest(conversation_id = shareId), server.received.last())
        val copy = opened.single().id
        assertNotEquals(id, copy)
        // The copy is Bob's own: he can read it under its id.
        val read = executeGrpcCall(chat, auth, analytics, "get_conversation") { GetConversation().execute(GetConversationRequest(conversation_id = copy)) }
        assertEquals("Name three rivers", (read as CallSuccess).value.responses.first().message)
        withTimeout(20_000) { viewer.state.first { it is DorvoTraApi.State.Loaded && !it.continueButtonClicked } }
    }

    @Test
    fun shareOffersTheLinkAndDismissClosesTheViewer() = runBlocking<Unit> {
        val (_, shareId) = shared("Why is the sky blue?")
        val viewer = viewer(shareId)
        viewer.loaded()

        viewer.shareConversation()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://app.example/share/$shareId", send.getStringExtra(Intent.EXTRA_TEXT))

        viewer.dismiss()
        assertEquals(1, dismissed)
    }

    @Test
    fun anUnknownShareIdShowsTheError() = runBlocking<Unit> {
        signIn("ann@mail.example")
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
        assertEquals(DorvoTraApi.Effect.ContinueFailed, withTimeout(20_000) { viewer.effectQueue.receive() })
        assertTrue(opened.isEmpty())
        withTimeout(20_000) { viewer.state.first { it is DorvoTraApi.State.Loaded && !it.continueButtonClicked } }
    }
}
