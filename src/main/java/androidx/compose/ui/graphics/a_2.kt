// Hands on to androidx.compose.ui.graphics' graphicsLayer modifiers; a set bit of defaults takes that parameter's
// default.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    /** graphicsLayer(block). */
    @JvmStatic
    fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer(block)

    /**
     * graphicsLayer(scaleX, scaleY, alpha, translationX, translationY, shadowElevation, ..., shape, clip, ...,
     * compositingStrategy as its value: bits 0-5 the floats, 11 shape, 12 clip, 16 compositingStrategy; the arguments it
     * doesn't take stay at their defaults.
     */
    @JvmStatic
    fun b(
        modifier: Modifier,
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        translationX: Float,
        translationY: Float,
        shadowElevation: Float,
        shape: Shape?,
        clip: Boolean,
        compositingStrategy: Int,
        defaults: Int,
    ): Modifier = modifier.graphicsLayer(
        scaleX = if (defaults and 1 != 0) 1f else scaleX,
        scaleY = if (defaults and 2 != 0) 1f else scaleY,
        alpha = if (defaults and 4 != 0) 1f else alpha,
        translationX = if (defaults and 8 != 0) 0f else translationX,
        translationY = if (defaults and 16 != 0) 0f else translationY,
        shadowElevation = if (defaults and 32 != 0) 0f else shadowElevation,
        shape = if (defaults and 0x800 != 0 || shape == null) RectangleShape else shape,
        clip = if (defaults and 0x1000 != 0) false else clip,
        compositingStrategy = when (if (defaults and 0x10000 != 0) 0 else compositingStrategy) {
            1 -> CompositingStrategy.Offscreen
            2 -> CompositingStrategy.ModulateAlpha
            else -> CompositingStrategy.Auto
        },
    )
}
