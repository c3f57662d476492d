// Hands on to androidx.compose.ui.platform.LocalInspectionMode.
package app.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Exposes Compose's LocalInspectionMode, which reads true while a composable renders in the IDE
 * preview.
 */
object InspectionLocals {
    @JvmField
    val inspectionMode: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
