// Hands on to androidx.compose.ui.platform.LocalInspectionMode.
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode as InspectionMode

object PlatformLocals {
    @JvmField
    val LocalInspectionMode: ProvidableCompositionLocal<Boolean> = InspectionMode

    @JvmField
    val inspectionMode: ProvidableCompositionLocal<Boolean> = InspectionMode

    @JvmField
    val LocalInspection: ProvidableCompositionLocal<Boolean> = InspectionMode
}
