// Hands on to androidx.compose.ui.platform's composition locals.
package b4

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Java callers read these locals as static fields.
 */
object E0_2 {
    /**
     * h is LocalDensity, used to convert between dp and pixels.
     */
    @JvmField
    val h: ProvidableCompositionLocal<Density> = LocalDensity

    /**
     * i is LocalFocusManager, which moves or clears focus.
     */
    @JvmField
    val i: ProvidableCompositionLocal<FocusManager> = LocalFocusManager

    /**
     * n is LocalLayoutDirection: left-to-right or right-to-left.
     */
    @JvmField
    val n: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
}
