// Hands on to androidx.compose.runtime.SnapshotMutationPolicy.
package o3

typealias i1_2 = androidx.compose.runtime.SnapshotMutationPolicy<Any?>
