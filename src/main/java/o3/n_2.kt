// Hands on to androidx.compose.runtime.Composer.Empty, the marker of a slot not yet remembered.
package o3

import androidx.compose.runtime.Composer

object n_2 {
    @JvmField
    val b: Any = Composer.Empty
}
