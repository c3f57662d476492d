// Hands on to androidx.compose.runtime's mutableStateOf(value, policy), the state a Saver restores.
package o3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

fun <T> u0_2(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
