// Hands on to androidx.compose.ui.platform.LocalInspectionMode.
package b4

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

object T0_2 {
    /**
     * a is LocalInspectionMode, which is true while composables render in a preview rather than
     * the running app.
     */
    @JvmField
    val a: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
