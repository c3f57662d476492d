package gesture.transform

import androidx.compose.runtime.snapshotFlow
import app.collect.StateCollector
import app.snapshot.SnapshotReader

/** Collects a snapshot flow read from [flags] into a collector bound to the same flags. */
internal suspend fun StateCollectionJob(flags: GestureFlags) {
    // snapshotFlow emits only when the value read differs from the last one. This call suspends
    // until it is cancelled.
    snapshotFlow(SnapshotReader(15, flags)).collect(StateCollector(19, flags))
}
