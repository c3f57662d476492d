/*
 * Checks the retry, dedupe, reset and timeout rules of the image generation repository against a
 * local socket server whose silent and stall switches hold back replies. Each test instance gets
 * its own server, socket manager and repository. The load-more timeout is cut to 300 ms so that
 * retries finish quickly. Three tests first send a prompt and wait for two images, then change the
 * server's behaviour and inspect the requests it recorded. The last test drives the job timeout
 * tracker alone on virtual time.
 */
package app.feed.image

import app.feedback.GrokAnalyticsTracker
import app.image.model.FeedGroupId
import app.image.model.ImageGenerationError
import app.image.model.ImageGenerationFailure
import app.image.model.JobId
import app.imagine.socket.HttpClient
import app.imagine.socket.HttpClientSource
import app.imagine.socket.ImagineSocketManager
import app.imagine.socket.ImagineSocketProvider
import app.imagine.socket.WebSocketHolder
import app.jobs.JobTimeoutTracker
import java.io.File
import javax.inject.Provider
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ImagineSocketServer

@RunWith(RobolectricTestRunner::class)
class GenerationRulesTest {
    /**
     * Starts when the test instance is built, so each test talks to a server of its own.
     */
    private val server = ImagineSocketServer().start()
    private val socket = ImagineSocketManager(ImagineSocketProvider(Provider { WebSocketHolder(HttpClientSource.client.get() as HttpClient) }).get(), GrokAnalyticsTracker())
    private val repository = ImageGenerationRepository(
        socket,
        GrokAnalyticsTracker(),
        File(RuntimeEnvironment.getApplication().cacheDir, "rules"),
        Dispatchers.Default,
        loadMoreTimeout = 300.milliseconds,
    )

    /** Nothing the socket started reaches a later test's server. */
    @After
    fun stop() {
        // The socket's scope is cancelled before the server stops, so no reconnect or pending send
        // outlives the test.
        socket.scope.cancel()
        server.stop()
    }

    /**
     * Counts items that have an image, across all feed groups.
     */
    private fun images() = repository.feedGroups.value.flatMap { it.items }.count { it.image != null }

    /**
     * The predicate ignores the emitted value and recounts from the current feed.
     */
    private fun awaitImages(count: Int) = runBlocking { withTimeout(20_000) { repository.feedGroups.first { _ -> images() >= count } } }

    @Test
    fun loadMoreTriesThreeTimesWaitingThreeSecondsEachByDefaultThenFails() = runBlocking {
        repository.sendPrompt("tall trees")
        awaitImages(2)
        // Silent, the server no longer answers, so every load_more try times out.
        server.silent = true
        val start = System.currentTimeMillis()
        val result = repository.loadMore()
        assertEquals("Time out after 300ms", result.exceptionOrNull()!!.message)
        // The recorded type value's string form keeps its quotes, hence the quoted literal.
        val tries = server.requests.filter { it["type"].toString() == "\"load_more\"" }
        assertEquals(3, tries.size)
        // All three tries reuse one request id.
        assertEquals(1, tries.map { it["request_id"] }.toSet().size)
        // Three waits of 300 ms, and the pauses of 500 and 1000 ms between the tries.
        assertTrue(System.currentTimeMillis() - start >= 3 * 300 + 1500)
    }

    @Test
    fun aLoadMoreWhileOneRunsAsksNothing() = runBlocking {
        repository.sendPrompt("tall trees")
        awaitImages(2)
        server.silent = true
        val first = async { repository.loadMore() }
        // The pause lets the first loadMore get its request out before the second call.
        delay(100)
        assertTrue(repository.loadMore().isSuccess)
        first.await()
        // Only the first call's three tries reach the server.
        assertEquals(3, server.requests.count { it["type"].toString() == "\"load_more\"" })
    }

    @Test
    fun resetEmptiesTheFeedAndTellsTheServer() = runBlocking {
        repository.sendPrompt("tall trees")
        awaitImages(2)
        assertTrue(repository.reset().isSuccess)
        assertEquals(emptyList<Any>(), repository.feedGroups.value)
        // The reset request goes out asynchronously, so this polls every 10 ms.
        withTimeout(20_000) { while (server.requests.none { it["type"].toString() == "\"reset\"" }) delay(10) }
        assertTrue(repository.loadMore().isSuccess)
        // With the feed emptied, loadMore succeeds without asking the server.
        assertEquals(0, server.requests.count { it["type"].toString() == "\"load_more\"" })
    }

    @Test
    fun aTimedOutJobLeavesTheFeedAndIsReported() = runBlocking {
        // Stalled, the server leaves jobs unfinished, so both items stay in the feed.
        server.stall = true
        val group = repository.sendPrompt("still water").getOrThrow()
        withTimeout(20_000) { repository.feedGroups.first { groups -> groups.single().items.size == 2 } }
        // Collection starts, with 50 ms to subscribe, before the timeout fires, so the reported
        // error is caught.
        val errors = async { repository.errors.first() }
        delay(50)
        repository.jobTimeoutTracker.onJobTimeout(group, repository.feedGroups.value.single().items.first().jobId)
        // The timed-out item is removed, taking the group from 2 items to 1.
        assertEquals(1, repository.feedGroups.value.single().items.size)
        assertEquals(ImageGenerationFailure(ImageGenerationError.IMAGE_GENERATION_FAILED), errors.await())
    }

    @Test
    fun aJobQuietForTenSecondsTimesOutButAFinishedOneNever() = runTest {
        val timedOut = mutableListOf<JobId>()
        // The tracker runs in the test scope, so its delays use virtual time. The callback records
        // each job reported as timed out.
        val tracker = JobTimeoutTracker(this) { _, job -> timedOut += job }
        for (id in listOf("quiet", "done")) {
            tracker.jobsByJobId[JobId(id)] = launch { JobCleanupTask(tracker, JobId(id), FeedGroupId("g")).run() }
        }
        // At 9,999 ms both jobs are still short of ten seconds.
        advanceTimeBy(9_999)
        // Removing done marks it finished, so its task finds nothing to report when ten seconds
        // pass.
        tracker.jobsByJobId.remove(JobId("done"))
        runCurrent()
        assertEquals(emptyList<JobId>(), timedOut)
        // Two more milliseconds pass the 10,000 ms mark, and only quiet is reported.
        advanceTimeBy(2)
        assertEquals(listOf(JobId("quiet")), timedOut)
    }
}
