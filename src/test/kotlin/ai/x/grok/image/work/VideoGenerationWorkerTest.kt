/*
 * Runs a queued video-generation work request end to end under Robolectric against a local
 * AppServer. It then checks the work's progress, the request the server received and the video
 * post in the work's output. The server's base URL goes into a system property before the session
 * is set. The finally block clears that property and stops the server, so later tests start clean.
 */
package ai.x.grok.image.work

import account.User
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.generation.VideoMode
import app.image.model.MediaPostData
import app.video.VideoGenerationRequests
import di.AppComponent
import grok_api.GenerateVideoRequest
import kotlinx.serialization.json.Json
import network.GrokGrpcService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class VideoGenerationWorkerTest {
    @Test
    fun queuedVideoWorkShowsItsProgressThenSucceedsWithTheVideoPostOfTheImage() {
        val server = AppServer().start()
        System.setProperty(GrokGrpcService.BASE_URL_SETTING, server.baseUrl)
        try {
            // Updates the app's auth state with a session the server issued for this account
            // before any work runs.
            AppComponent.current.authInitialisationUseCase.update(server.sessionFor("ann@mail.example"))
            val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            val imageUrl = "images/cat.png"
            val request = VideoGenerationRequests.enqueueRequest(imageUrl, null, VideoMode("normal"), "The cat waves", User("ann"))
            // REPLACE drops any earlier work under the same unique name, and that name is keyed by
            // the image URL.
            workManager.enqueueUniqueWork(VideoGenerationRequests.uniqueWorkName(imageUrl), ExistingWorkPolicy.REPLACE, request)

            val progress = mutableListOf<Float>()
            // The 20 s cap makes a stuck worker end the loop rather than hang the test.
            val deadline = System.currentTimeMillis() + 20_000
            var info: WorkInfo
            do {
                // Idling the main looper runs the work posted there, so the worker's state and
                // progress move forward between polls.
                shadowOf(Looper.getMainLooper()).idle()
                // single() fails the test if the tag matches no work or more than one.
                info = workManager.getWorkInfosByTag("video_gen_$imageUrl").get().single()
                val step = info.progress.keyValueMap["progress"] as? Float
                // Each pass can read the same progress again, so only changed values are recorded,
                // in the order they were seen.
                if (step != null && step != progress.lastOrNull()) progress += step
                Thread.sleep(5)
            } while (!info.state.isFinished && System.currentTimeMillis() < deadline)

            assertEquals(WorkInfo.State.SUCCEEDED, info.state)
            // Every step must lie in (0, 1] and never fall. For example, 0.25, 0.5, 1.0 passes,
            // but 0.5, 0.25 fails.
            assertTrue("progress seen: $progress", progress.isNotEmpty() && progress.all { it > 0f && it <= 1f } && progress == progress.sorted())
            assertEquals(GenerateVideoRequest(image_url = imageUrl, prompt = "The cat waves", mode = "normal"), server.received.last())
            // output_state holds the post as JSON; the !! fails the test if that key is missing.
            val post = Json.decodeFromString(MediaPostData.serializer(), info.outputData.getString("output_state")!!)
            // The generated name comes from the media URL, so videos/abc.mp4 gives abc.
            val name = post.mediaUrl.removePrefix("videos/").removeSuffix(".mp4")
            // With the name abc, the expected post is id video-abc, video videos/abc.mp4 and audio
            // videos/abc.m4a.
            assertEquals(MediaPostData("video-$name", "videos/$name.mp4", listOf("videos/$name.m4a"), imageUrl, "video-normal"), post)
        } finally {
            System.clearProperty(GrokGrpcService.BASE_URL_SETTING)
            server.stop()
        }
    }
}
