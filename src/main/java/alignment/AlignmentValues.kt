// Hands on to androidx.compose.ui.Alignment; rowAlignment is a Row's default vertical alignment.
package alignment

import androidx.compose.ui.Alignment

object AlignmentValues {
    @JvmField
    val rowAlignment: Alignment.Vertical = Alignment.Top
}
