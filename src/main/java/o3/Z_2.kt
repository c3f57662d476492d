// Hands on to androidx.compose.runtime's structuralEqualityPolicy(), the policy compositionLocalOf takes by default.
package o3

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object Z_2 {
    @JvmField
    val A0: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
