// Hands on to androidx.compose.runtime.snapshots.SnapshotStateList, for callers that use it untyped.
package app.runtime.snapshots

typealias SnapshotEntries = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
