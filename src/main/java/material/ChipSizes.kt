// Hands on to material3's ButtonDefaults.MinWidth and MinHeight, in dp.
package material

import androidx.compose.material3.ButtonDefaults

object ChipSizes {
    @JvmField
    val minWidth: Float = ButtonDefaults.MinWidth.value

    @JvmField
    val minHeight: Float = ButtonDefaults.MinHeight.value
}
