// Hands on to androidx.compose.runtime's mutableStateOf(value, policy).
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/**
 * The policy decides whether a write counts as a change; a write it deems equal triggers no
 * recomposition.
 */
fun <T> PaintSource(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
