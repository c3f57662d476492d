/*
 * Checks that the feature-config repository, with the routing gate forced on, answers config and
 * gate lookups from a local data-gateway server once a user is signed in, and keeps its defaults
 * otherwise. The gateway service is wired from one session store, gateway config and credentials
 * repository, and runs on a supervisor scope that tearDown cancels. The repository reaches the
 * service only through a Provider lambda. The gate override is set in init, before any test body
 * runs, and is turned off again in tearDown before the server stops.
 */
package app.feedback

import account.User
import app.datagateway.DataGatewayManager
import app.datagateway.DataGatewayService
import app.datagateway.GatewayApi
import app.datagateway.GatewayConfig
import app.datagateway.SessionStore
import app.statsig.StatsigManager
import com.statsig.androidsdk.Statsig
import core.FeatureOverrideStore
import credentials.Credentials
import credentials.CredentialsRepository
import dispatchers.IoContextFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.DataGatewayServer

@RunWith(RobolectricTestRunner::class)
class FeatureConfigRepositoryImplTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and its
     * own record of users.
     */
    private val server = DataGatewayServer.start()
    /**
     * A SupervisorJob keeps one failing child from cancelling the rest of the service's work until
     * tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val credentials = CredentialsRepository()
    private val sessionStore = SessionStore()
    private val config = GatewayConfig()
    private val service = DataGatewayService(
        config,
        DataGatewayManager(config, GatewayApi.create(sessionStore), sessionStore, RuntimeEnvironment.getApplication(), IoContextFactory().get()),
        credentials,
        scope,
    )
    private val repository = FeatureConfigRepositoryFactory(StatsigManager(), Provider { service }, FeatureOverrideStore()).get()

    init {
        // The routing gate, read from the feature-flag service, sends the lookups to the data gateway.
        Statsig.overrideGate(FeatureFlag.ANDROID_DATA_GATEWAY_CONFIG_ENABLED.key, true)
    }

    @After
    fun tearDown() {
        // The override sits on the SDK's global object, so it is switched off here to keep it from
        // reaching later tests in the same process.
        Statsig.overrideGate(FeatureFlag.ANDROID_DATA_GATEWAY_CONFIG_ENABLED.key, false)
        scope.cancel()
        server.stop()
    }

    @Test
    fun theDataGatewayAnswersForTheSignedInUser() = runBlocking {
        credentials.save(Credentials(User("user-1")))
        // The user id reaches the updater asynchronously after the credentials are saved, so this
        // polls every 10 ms and fails with a timeout after 10 seconds.
        withTimeout(10_000) { while (service.updater.fetchUserId() == null) delay(10) }

        // The server recorded exactly one lookup, made for the saved user.
        assertEquals(listOf("user-1"), server.users)
        assertEquals(mapOf("offers" to emptyList<Any>()), repository.getConfig(ConfigName.ANDROID_SUPERGROK_OFFER).values)
        // The feature-flag service says on (the override); the gateway's settings say off.
        assertTrue(StatsigManager().get().checkGate(FeatureFlag.ANDROID_DATA_GATEWAY_CONFIG_ENABLED))
        assertFalse(repository.checkGate(FeatureFlag.ANDROID_DATA_GATEWAY_CONFIG_ENABLED))
    }

    @Test
    fun withoutASignedInUserTheDefaultsStandAndNothingIsAsked() = runBlocking {
        // With nobody signed in, the caller's default of 7 comes back unchanged.
        assertEquals(7, repository.getParameter(7, FeatureParameter.SATISFACTION_SCORE, ParameterGroup.GENERAL))
        assertTrue(repository.getConfig(ConfigName.ANDROID_SUPERGROK_OFFER).values.isEmpty())
        // No user reached the server, so no lookup was sent.
        assertTrue(server.users.isEmpty())
    }
}
