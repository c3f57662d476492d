package app.feed.image

import app.image.model.FeedGroupId
import app.image.model.JobId
import app.jobs.JobTimeoutTracker
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * One-shot timeout for a job, rearmed on each progress update and cancelled on completion.
 */
class JobCleanupTask(
    val jobTracker: JobTimeoutTracker,
    val jobId: JobId,
    val feedGroupId: FeedGroupId
) {
    // Reports the job as timed out if it is still registered after ten seconds.
    suspend fun run() {
        delay(10.seconds)
        // Removing before reporting means a completed job, whose entry is already gone, is never
        // reported.
        if (jobTracker.jobsByJobId.remove(jobId) != null) {
            jobTracker.onJobTimeout(feedGroupId, jobId)
        }
    }
}
