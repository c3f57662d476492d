// Hands on to androidx.compose.ui.platform.LocalInspectionMode.
package preview

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Both fields are the same local; either one reads true inside a preview.
 */
object PreviewLocals {
    @JvmField
    val inspectionMode: ProvidableCompositionLocal<Boolean> = LocalInspectionMode

    @JvmField
    val inPreview: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
