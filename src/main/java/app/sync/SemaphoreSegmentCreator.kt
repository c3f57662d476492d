package app.sync

import kotlinx.coroutines.sync.SemaphoreSegment

// Creates the next segment of a semaphore queue, starting with no pointers.
private object SemaphoreSegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    /**
     * Each new segment links back to prev, so the queue stays chained by index.
     */
    override fun invoke(idx: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(idx, prev, 0)
}
