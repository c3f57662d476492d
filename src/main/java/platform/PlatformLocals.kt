// Hands on to androidx.compose.ui.platform.LocalInspectionMode and LocalLayoutDirection.
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode as InspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Every field here, and LocalFlag.KEY, is the same LocalInspectionMode, so any one of them reads
 * what a preview provides.
 */
object PlatformLocals {
    @JvmField
    val LocalInspectionMode: ProvidableCompositionLocal<Boolean> = InspectionMode

    @JvmField
    val inspectionMode: ProvidableCompositionLocal<Boolean> = InspectionMode

    @JvmField
    val LocalInspection: ProvidableCompositionLocal<Boolean> = InspectionMode
}

/** Whether the composition is a preview (inspection mode). */
object LocalFlag {
    @JvmField
    val KEY: ProvidableCompositionLocal<Boolean> = InspectionMode
}

/**
 * Read inside a composition to get its layout direction, which is Rtl for right-to-left locales.
 */
object Locals {
    @JvmField
    val layoutDirection: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
}
