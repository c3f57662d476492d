package server

import account.User
import app.feedback.GrokAnalyticsTracker
import credentials.Credentials
import di.AppComponent
import auth.AuthInitialisationUseCase
import network.GrokGrpcService
import org.junit.After
import org.junit.Before

/**
 * Starts the app's server stand-in on loopback before each test and points the app's server
 * setting at it, as the start command does; the app's service is built after that.
 */
abstract class StandInServerTest {
    lateinit var server: AppServer
    val auth = AuthInitialisationUseCase()
    val analytics = GrokAnalyticsTracker()
    lateinit var service: GrokGrpcService

    @Before
    fun startServer() {
        server = AppServer().start()
        System.setProperty(GrokGrpcService.BASE_URL_SETTING, server.baseUrl)
        service = GrokGrpcService(auth)
    }

    @After
    fun stopServer() {
        System.clearProperty(GrokGrpcService.BASE_URL_SETTING)
        server.stop()
    }

    /** Signs the app in as that user: its calls carry the user's session token from now on. */
    fun signIn(email: String) = auth.update(server.sessionFor(email))

    /** Signs the app's own graph in as that user: its session token, and the credentials its screens follow. */
    fun signInApp(email: String) {
        AppComponent.current.authInitialisationUseCase.update(server.sessionFor(email))
        AppComponent.current.credentialsRepository.save(Credentials(User(email.substringBefore('@'))))
    }
}
