package app.jobs

import app.image.model.FeedGroupId
import app.image.model.JobId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The running timeouts of the generation jobs, by job; [onJobTimeout] hears of a job whose timeout ran out. */
class JobTimeoutTracker(
    val scope: CoroutineScope,
    private val onTimeout: (FeedGroupId, JobId) -> Unit,
) {
    val jobsByJobId = ConcurrentHashMap<JobId, Job>()

    fun onJobTimeout(feedGroupId: FeedGroupId, jobId: JobId) = onTimeout(feedGroupId, jobId)
}
