// Hands on to androidx.compose.ui.layout's onVisibilityChanged; a set bit of defaults takes that parameter's default.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object b_2 {
    /**
     * onVisibilityChanged(minFractionVisible, callback) with no minimum duration and the window as viewport; bit 1
     * minFractionVisible.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, minFractionVisible: Float, callback: Function<*>, defaults: Int): Modifier =
        modifier.onVisibilityChanged(
            minFractionVisible = if (defaults and 2 != 0) 1f else minFractionVisible,
            callback = callback as (Boolean) -> Unit,
        )
}
