// Hands on to androidx.compose.runtime's compositionLocalOf(policy, defaultFactory).
package o3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.compositionLocalOf

/**
 * Creates a composition local whose readers recompose when the provided value changes under
 * policy. Readers with no provider get defaultFactory's value.
 */
fun <T> D_2(policy: SnapshotMutationPolicy<T>, defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    compositionLocalOf(policy, defaultFactory)
