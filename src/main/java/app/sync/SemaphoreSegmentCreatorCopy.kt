package app.sync

import kotlinx.coroutines.sync.SemaphoreSegment

// Creates the next segment of a semaphore queue, starting with no pointers.
private object SemaphoreSegmentCreatorCopy : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    /**
     * Same construction as SemaphoreSegmentCreator: the new segment links back to prev.
     */
    override fun invoke(idx: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(idx, prev, 0)
}
