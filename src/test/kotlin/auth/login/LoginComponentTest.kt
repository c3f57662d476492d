/*
 * Signs in through LoginComponent and its Compose screen under Robolectric, using the server, auth
 * and service objects that StandInServerTest provides. Each test builds the component through
 * component(), which resumes the shared lifecycle and records the AuthRepository it creates. It
 * then shows LoginContent and taps labels by their text. The component's work runs on
 * Dispatchers.Main.immediate, so outcomes are polled with waitFor, which drains the main looper
 * until the credentials flow, the server's received requests or the next started activity show the
 * result.
 */
package auth.login

import account.User
import android.accounts.Account
import android.accounts.AccountManager
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import analytics.EventTracker
import app.datagateway.DataGatewayManager
import app.datagateway.DataGatewayService
import app.datagateway.GatewayApi
import app.datagateway.GatewayConfig
import app.datagateway.SessionStore
import auth_frontend.CreateMfaChallengeRequest
import auth_frontend.VerifyMfaChallengeRequest
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import credentials.CredentialsRepository
import dispatchers.IoContextFactory
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import methods.ExistingLoginMethod
import model.ExistingAccountLoginResult
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import navigation.LoginArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.ResourceContext
import repository.AuthRepository
import server.DataGatewayServer
import server.StandInServerTest
import session.SessionManager

/** Sign-in through the login component and its screen, against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginComponentTest : StandInServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Wrapped by the rule chain below, so it only starts its activity after the registration step
     * has run.
     */
    private val screen = createAndroidComposeRule<ComponentActivity>()

    /** The screen is drawn in a plain ComponentActivity, made known to the package manager first. */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule { base, _ ->
        shadowOf(app.packageManager).addOrUpdateActivity(
            ActivityInfo().apply {
                name = ComponentActivity::class.java.name
                packageName = app.packageName
            },
        )
        // The registration happens when the chain applies this rule, ahead of the compose rule's
        // statement, and the base statement is passed on unchanged.
        base
    }.around(screen)

    /**
     * Shared with the AuthRepository built in component() and, in the first test, with the gateway
     * service. The tests treat a null credentials value as not signed in.
     */
    private val credentials = CredentialsRepository()
    /**
     * One lifecycle for every component a test builds: component() resumes it and tearDown
     * destroys it.
     */
    private val lifecycle = LifecycleRegistry()
    /**
     * Set only by the LoginCallbacks lambda passed in component(); the skip test reads it.
     */
    private var skipped = false
    /**
     * Assigned inside component(), and reading it before that call throws, so a test that emits on
     * it must build the component first.
     */
    private lateinit var repository: AuthRepository

    @After
    fun tearDown() {
        lifecycle.destroy()
    }

    /**
     * The lifecycle is resumed before construction, and Dispatchers.Main.immediate keeps the
     * component's work on the main looper that waitFor drains. auth, service and analytics come
     * from the base class, and calling this twice replaces repository with the newer instance.
     */
    private fun component(args: LoginArgs = LoginArgs()): LoginComponent {
        val sessionManager = SessionManager(auth)
        lifecycle.resume()
        return LoginComponent(
            DefaultComponentContext(lifecycle),
            args,
            LoginCallbacks { skipped = true },
            AuthRepository(service, auth, analytics, sessionManager, credentials).also { repository = it },
            sessionManager,
            LoginSessionHolder(),
            analytics,
            EventTracker(),
            Dispatchers.Main.immediate,
            ResourceContext(app, Locale.US),
        )
    }

    private fun show(component: LoginComponent) = screen.setContent { LoginContent(component) }

    /** A Google account on the device, as the Credential Manager's sheet would offer it. */
    private fun addGoogleAccount(email: String) {
        AccountManager.get(app).addAccountExplicitly(Account(email, "com.google"), null, null)
    }

    /**
     * onNodeWithText needs exactly one matching node, so a label shown twice makes the tap fail.
     */
    private fun tap(label: String) = screen.onNodeWithText(label).performClick()

    /** Runs the main thread's work (the replies of the server come back to it) until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round runs posted main-thread work and lets Compose settle. It then sleeps 5 ms
            // so the server's own threads can answer before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            screen.waitForIdle()
            Thread.sleep(5)
        }
    }

    /**
     * Unlike onNodeWithText, this passes as soon as one or more nodes carry the text.
     */
    private fun waitForText(text: String) = waitFor { screen.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the server sent [count] codes and the app has the last one's challenge. */
    private fun awaitChallenges(count: Int) {
        waitFor { server.received.filterIsInstance<CreateMfaChallengeRequest>().size == count }
        // The request's arrival says nothing about the reply reaching the app. Twenty rounds of
        // draining the looper with 10 ms sleeps, about 200 ms in all, give the reply time to land.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aNewUserSignsInWithGoogleAndTheGatewayFetchesTheirConfig() {
        val gateway = DataGatewayServer.start()
        val scope = CoroutineScope(SupervisorJob())
        val sessionStore = SessionStore()
        val config = GatewayConfig()
        // The service isn't kept: the test relies on it reacting to credentials within scope,
        // which the later gateway.users check confirms.
        DataGatewayService(config, DataGatewayManager(config, GatewayApi.create(sessionStore), sessionStore, app, IoContextFactory().get()), credentials, scope)
        try {
            addGoogleAccount("cleo@mail.example")
            show(component())
            tap("Continue with Google")

            // No account has the address yet: the screen offers to create one.
            waitForText("No account uses cleo@mail.example yet.")
            tap("Create new account")

            waitFor { credentials.credentials.value != null }
            // The server maps the session's token back to the user it created.
            val user = server.userOf(auth.token!!)!!
            assertEquals("cleo@mail.example", user.email)
            assertEquals(User(user.user_id), credentials.credentials.value!!.user)
            waitFor { gateway.users.isNotEmpty() }
            assertEquals(listOf(user.user_id), gateway.users)
        } finally {
            scope.cancel()
            gateway.stop()
        }
    }

    @Test
    fun theSecondFactorIsPickedSentAndVerifiedAndAWrongCodeShowsTheError() {
        // An existing account with two second-factor devices, so the screen shows a device list.
        server.sessionFor("dan@mail.example")
        server.addMfaDevice("dan@mail.example", "Phone")
        server.addMfaDevice("dan@mail.example", "Tablet")
        addGoogleAccount("dan@mail.example")
        val component = component()
        show(component)
        tap("Continue with Google")

        waitForText("Tablet")
        tap("Phone")
        // Choosing Phone sends one challenge. Going back and choosing it again sends a second, so
        // the verify step works against the latest challenge.
        awaitChallenges(1)
        tap("Use another device")
        screen.onNodeWithText("Tablet").assertExists()
        tap("Phone")
        awaitChallenges(2)

        // A code the server does not accept: the error shows and nothing is stored.
        component.onMfaCodeChanged("000000")
        tap("Verify")
        waitForText("Couldn't sign you in. Try again.")
        assertNull(credentials.credentials.value)

        // The failed verify request carries the current challenge's id, which gives the code the
        // server sent for it.
        val challengeId = server.received.filterIsInstance<VerifyMfaChallengeRequest>().last().challenge_id
        component.onMfaCodeChanged(server.sentCode(challengeId)!!)
        tap("Verify")
        waitFor { credentials.credentials.value != null }
        assertEquals("dan@mail.example", server.userOf(auth.token!!)!!.email)
    }

    @Test
    fun theTokenOfAWebSignInFromTheAppsLinkSignsIn() {
        // No screen is shown: the token and its type in the arguments are enough for the component
        // to sign in.
        component(LoginArgs(token = server.webSignInToken("eve@mail.example"), tokenType = "web"))
        waitFor { credentials.credentials.value != null }
        assertEquals("eve@mail.example", server.userOf(auth.token!!)!!.email)
    }

    @Test
    fun theWebSignInsOpenInTheBrowserAndAnSsoAccountGoesToItsOrganisation() {
        // The domain requires single sign-on at the given address, so an account under it is sent
        // there instead of being signed in.
        server.requireSso("corp.example", "https://sso.corp.example/login")
        addGoogleAccount("ann@corp.example")
        show(component())
        val started = shadowOf(screen.activity)

        tap("Continue with X")
        // nextStartedActivity consumes the intent it returns, so each following peek waits for a
        // newly started one.
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals("https://accounts.app.example/sign-in?provider=x", started.nextStartedActivity.dataString)

        tap("Continue with email")
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals("https://accounts.app.example/sign-in?provider=email", started.nextStartedActivity.dataString)

        tap("Continue with Google")
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals("https://sso.corp.example/login", started.nextStartedActivity.dataString)
        assertNull(credentials.credentials.value)
    }

    @Test
    fun anAccountsExistingMethodsAreOfferedAndATappedOneSignsInThatWay() {
        show(component())
        val started = shadowOf(screen.activity)
        // Emits an existing-account result as the repository would. repository is set because
        // show(component()) already built the component.
        MainScope().launch {
            repository.loginResults.emit(ExistingAccountLoginResult("fay@mail.example", listOf(ExistingLoginMethod.Email, ExistingLoginMethod.X)))
        }
        waitForText("Sign in to fay@mail.example")
        screen.onNodeWithText("Email").assertExists()

        tap("X")
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals("https://accounts.app.example/sign-in?provider=x", started.nextStartedActivity.dataString)
        screen.onNodeWithText("Continue with Google").assertExists()
    }

    @Test
    fun skippingLeavesWithoutSigningIn() {
        show(component())
        tap("Not now")
        // Asserted straight after the tap with no waiting, so the callback runs within the click's
        // handling.
        assertTrue(skipped)
        assertNull(credentials.credentials.value)
    }
}
