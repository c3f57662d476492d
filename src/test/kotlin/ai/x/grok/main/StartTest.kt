/*
 * Launches the main activity under Robolectric and checks where the app goes from launch. It
 * covers sign-in then Home once credentials are saved, and Home straight away when the login flag
 * is off. It also checks that a deep link is not handled twice across recreation, a chat round
 * trip and an upgrade offer against a local AppServer, and theme colours read from drawn pixels.
 * Each test starts the activity through start, which drains the main looper, then reads the root
 * navigation stack through the deep-link handler and reaches repositories through
 * AppComponent.current. Tests that use AppServer point the gRPC service at it through a system
 * property, and clear that property and stop the server in finally.
 */
package ai.x.grok.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import org.robolectric.annotation.GraphicsMode
import theme.ThemeStyle
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import account.User
import android.accounts.Account
import android.accounts.AccountManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.feedback.FeatureFlag
import core.FeatureConfigRepository
import credentials.Credentials
import di.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import grok_api.CreateConversationAndRespondRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.GrokGrpcService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import root.RootChild
import root.RootConfig
import server.AppServer
import startup.DeepLinkHandler

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Starts the activity with the intent and optional saved bundle, then runs every task queued
     * on the main looper so launch work has settled before the test reads state; returns what
     * Screens.start returns, whose get() gives the activity and which the recreation test also
     * drives through save, pause, stop and destroy.
     */
    private fun start(intent: Intent, saved: Bundle? = null) =
        Screens.start(GrokActivity::class.java, intent, saved).also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * Runs Screens.closeAll after every test, whether it passed or failed.
     */
    @After
    fun close() = Screens.closeAll()

    /**
     * The cast throws if the activity holds a handler of another type; the tests read its root
     * state and pendingLink.
     */
    private fun GrokActivity.handler() = deepLinkHandler.value as DeepLinkHandler

    /**
     * Reads the configuration of the active child on the root stack; the !! throws if the root
     * state is not yet set, so callers idle the looper before calling this.
     */
    private fun GrokActivity.firstScreen() =
        handler().rootState.value!!.activityComponent.root.stack.value.active.configuration

    /**
     * The intent a launcher tap sends; every test except the deep-link one starts with it.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun startsFromItsManifestOnSignInThenGoesHomeOnceSignedIn() {
        val activity = start(launcher).get()
        // With no saved credentials the first screen is Login, and it already draws some text.
        assertEquals(RootConfig.Login, activity.firstScreen())
        assertTrue(Screens.texts(activity).isNotEmpty())

        // Saving credentials alone moves the root from Login to Home, once the looper has run the
        // queued work.
        AppComponent.current.credentialsRepository.save(Credentials(User("user-1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RootConfig.Home(), activity.firstScreen())
    }

    @Test
    fun opensOnTheHomeWhenLoginIsNotRequired() {
        val repository: FeatureConfigRepository = AppComponent.current.featureConfigRepositoryProvider.get()
        val state = repository.overrideStore.state
        // Setting the login-required flag to false through the override store, before the activity
        // starts, makes Home the first screen with no credentials saved.
        state.overrides = state.overrides.withValues(mapOf(FeatureFlag.ANDROID_LOGIN_REQUIRED.key to false))
        assertEquals(RootConfig.Home(), start(launcher).get().firstScreen())
    }

    @Test
    fun aDeepLinkHandledOnceIsNotHandledAgainAfterRecreation() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/share/abc"))
        // After the first start the handler keeps the link's URI as pendingLink.
        val first = start(link)
        assertEquals(link.data, first.get().handler().pendingLink)
        val saved = Bundle()
        // Saves state into the bundle and tears the activity down, so the second start is a
        // recreation from that bundle with the same intent; pendingLink must then be null.
        first.saveInstanceState(saved).pause().stop().destroy()
        assertNull(start(link, saved).get().handler().pendingLink)
    }

    @Test
    fun aQuerySentFromTheHomeIsAnsweredByTheServerInTheChat() {
        // The property set next makes the gRPC service connect to this server's base URL for the
        // rest of the test.
        val server = AppServer().start()
        System.setProperty(GrokGrpcService.BASE_URL_SETTING, server.baseUrl)
        try {
            val activity = start(launcher).get()
            // Gives the auth use case a session from the server for this address, then saves
            // credentials so the root switches to Home.
            AppComponent.current.authInitialisationUseCase.update(server.sessionFor("ann@mail.example"))
            AppComponent.current.credentialsRepository.save(Credentials(User("ann")))
            shadowOf(Looper.getMainLooper()).idle()
            // Kept so the Home component's query and its chat state can be read directly; the cast
            // fails if the root is not on Home.
            val home = activity.handler().rootState.value!!.activityComponent.root.stack.value.active.instance as RootChild.Home

            // The unmerged tree lets nodes be matched by their own actions and text rather than by
            // merged parents.
            val window = Screens.findCompose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            // Types the question by invoking SetText on the first node that offers it.
            Screens.node(window) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!(AnnotatedString("Why is the sky blue?"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Why is the sky blue?", home.component.getState().value.query)
            // Presses the clickable node that has a child whose text is Send.
            Screens.node(window) { n -> SemanticsActions.OnClick in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Send" } }!!
                .config[SemanticsActions.OnClick].action!!()
            shadowOf(Looper.getMainLooper()).idle()

            val answered = runBlocking {
                // first suspends until the chat holds exactly one message whose agent answer has
                // stopped streaming, failing after ten seconds.
                withTimeout(10_000) { home.chat.getState().first { s -> s.messages.singleOrNull()?.agentMessage?.isStreaming == false } }
            }
            assertEquals(CreateConversationAndRespondRequest(message = "Why is the sky blue?"), server.received.first())
            // The expected answer repeats the question without its question mark and counts its
            // five words.
            assertEquals("You asked about Why is the sky blue - 5 words.", answered.messages.single().agentMessage!!.text)
            // Sending clears the query.
            assertEquals("", home.component.getState().value.query)
            shadowOf(Looper.getMainLooper()).idle()
            val drawn = Screens.texts(activity)
            // The drawn texts must include the question, the answer and the follow-up suggestion;
            // on failure the message prints everything drawn.
            assertTrue("$drawn", drawn.containsAll(listOf("Why is the sky blue?", "You asked about Why is the sky blue - 5 words.", "Tell me more about blue")))
        } finally {
            // Done in finally so a failed assertion does not leave later tests pointed at a
            // stopped server.
            System.clearProperty(GrokGrpcService.BASE_URL_SETTING)
            server.stop()
        }
    }

    @Test
    fun anUnpaidUserPastTheServersQuestionLimitIsOfferedAnUpgradeThatOpensThePaywall() {
        // With limit = 1 the first question is answered and the second is met with an Upgrade
        // offer.
        val server = AppServer(limit = 1).start()
        System.setProperty(GrokGrpcService.BASE_URL_SETTING, server.baseUrl)
        try {
            // Registers a device account before launch; the test then presses the labelled buttons
            // and, with Screens.until, waits for each next screen.
            AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(Account("ann@mail.example", "com.google"), null, null)
            val activity = start(launcher).get()
            Screens.press(activity, "Continue with Google")
            Screens.until { "Create new account" in Screens.texts(activity) }
            Screens.press(activity, "Create new account")
            Screens.until { activity.firstScreen() is RootConfig.Home }
            // Each pair is a question and the text it must bring up: an answer counting three
            // words for the first, Upgrade for the second.
            for ((question, shown) in listOf("Name a river" to "You asked about Name a river - 3 words.", "Name a lake" to "Upgrade")) {
                Screens.until { Screens.fields(activity).isNotEmpty() }
                Screens.fields(activity).first().config[SemanticsActions.SetText].action!!(AnnotatedString(question))
                shadowOf(Looper.getMainLooper()).idle()
                Screens.press(activity, "Send")
                Screens.until { shown in Screens.texts(activity) }
            }
            Screens.press(activity, "Upgrade")
            shadowOf(Looper.getMainLooper()).idle()
            val stack = Screens.root(activity).stack.value
            // Upgrade pushes the paywall on top of Home, which stays directly below it on the back
            // stack.
            assertTrue(stack.active.instance is RootChild.Paywall && stack.backStack.last().instance is RootChild.Home)
        } finally {
            System.clearProperty(GrokGrpcService.BASE_URL_SETTING)
            server.stop()
        }
    }

    /**
     * NATIVE graphics mode makes the decor view draw real pixels, which background reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withoutAStoredThemeTheSystemsIsDrawnThenThePickedOneIsStoredAndDrawn() {
        val activity = start(launcher).get()
        // With no theme stored, the drawn background is the light scheme's surface.
        assertEquals(lightColorScheme().surface.toArgb(), background(activity))

        val store = AppComponent.current.themePreferencesProvider.get().settingsStore.dataStore
        // Stores the DIM key in the theme DataStore; updateData writes it atomically.
        runBlocking { store.updateData { it.copy(themeKey = ThemeStyle.DIM.key) } }
        // Polls for up to ten seconds, idling the looper and sleeping between checks, because the
        // stored theme reaches the screen asynchronously.
        val end = System.currentTimeMillis() + 10_000
        while (background(activity) != darkColorScheme().surface.toArgb() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(darkColorScheme().surface.toArgb(), background(activity))
        // DIM is drawn with the dark scheme's surface, and the stored key reads back as DIM.
        assertEquals(ThemeStyle.DIM, ThemeStyle.fromKey(runBlocking { store.data.first() }.themeKey))
    }

    /** The colour drawn below the first screen's content. */
    private fun background(activity: GrokActivity): Int {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Samples the horizontal centre at seven eighths of the height; on a 1080x1920 decor that
        // is pixel (540, 1680).
        return bitmap.getPixel(decor.width / 2, decor.height * 7 / 8)
    }


}
