/*
 * Tests the imagine socket manager's retry rule and its update feed. A local server socket accepts
 * and at once closes each connection, counting attempts on a daemon thread. The session URL system
 * property points the manager at that socket. The manager uses a 1-second connect timeout.
 * tearDown cancels the manager's scope, clears the property, and closes the server socket, which
 * ends the accept loop.
 */
package app.imagine.socket

import app.feedback.GrokAnalyticsTracker
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class SocketRulesTest {
    /** A server that takes each connection and drops it at once, as a broken endpoint would. */
    private val refusing = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val attempts = AtomicInteger()

    init {
        thread(isDaemon = true) {
            // Once the socket is closed, accept throws; runCatching swallows that, and the loop
            // condition then ends the thread.
            while (!refusing.isClosed) runCatching { refusing.accept().use { attempts.incrementAndGet() } }
        }
        // Property initializers and init blocks run in declaration order, so the URL is set before
        // the manager field below is built.
        System.setProperty(ImagineSocketSession.URL_SETTING, "ws://127.0.0.1:${refusing.localPort}/ws/imagine/listen")
    }

    @After
    fun stop() {
        manager.scope.cancel()
        System.clearProperty(ImagineSocketSession.URL_SETTING)
        refusing.close()
    }

    private val manager = ImagineSocketManager(
        ImagineSocketProvider(Provider { WebSocketHolder(HttpClientSource.client.get() as HttpClient) }).get(),
        GrokAnalyticsTracker(),
        connectTimeout = 1.seconds,
    )

    @Test
    fun aFailingConnectionIsTriedThreeTimesWithAPauseBetweenThenGivenUp() = runBlocking {
        val start = System.currentTimeMillis()
        manager.connect()
        // connect leaves a retry job in place; joining it waits until every attempt has ended.
        manager.retryJob!!.join()
        assertEquals(3, attempts.get())
        assertEquals(ConnectionState.Disconnected, manager.state.value)
        // The pauses after the first two failures: 500 ms, then 1000 ms.
        assertTrue(System.currentTimeMillis() - start >= 1500)
        // Once the manager has given up, a send returns a failed Result.
        assertTrue(manager.send(JsonObject(emptyMap())).isFailure)
    }

    @Test
    fun aBurstOfAnswersAllReachAFeedThatIsStillBusyWithEarlierOnes() = runBlocking {
        val subscribed = CompletableDeferred<Unit>()
        val seen = AtomicInteger()
        val feed = launch(Dispatchers.Default) {
            // onSubscription completes the deferred once the collector is subscribed. The 5 ms
            // delay per item keeps the collector busy while the burst arrives.
            manager.updates.onSubscription { subscribed.complete(Unit) }.collect { delay(5); seen.incrementAndGet() }
        }
        subscribed.await()
        // The hundred error messages go straight to the listener, with no socket involved.
        repeat(100) { manager.listener.onMessage("""{"type":"error","error_code":"busy-$it"}""") }
        // All 100 must reach the slow collector within 10 seconds, or withTimeout fails the test.
        withTimeout(10_000) { while (seen.get() < 100) delay(10) }
        feed.cancel()
    }
}
