/*
 * Applies haze settings to an effect node by comparing each value with the node's current one and
 * writing only those that differ. Each change sets its own bit in the node's L0 flag set, so the
 * node can see which properties changed. M0 is set to true on every call, and the optional
 * onUpdate callback runs last with the same node.
 */
package app.ui.theme

import H3.c
import y4.a

internal class HazeEffectConfig(
    val enabled: Boolean,
    val blurRadius: Float,
    val tintStrength: Float,
    val tintColor: Long,
    val areas: ke.w_2,
    val onUpdate: Function1<ke.i_2, Unit>?,
) : Function1<ke.i_2, Unit> {
    override fun invoke(hazeEffect: ke.i_2) {
        val current = hazeEffect.N0
        if (current != enabled) {
            hazeEffect.N0 = enabled
            hazeEffect.L0 = hazeEffect.L0 or 1
        }
        hazeEffect.M0 = true

        val oldBlur = hazeEffect.X0
        if (blurRadius != oldBlur) {
            hazeEffect.L0 = hazeEffect.L0 or 0b1000000
            hazeEffect.X0 = blurRadius
        }

        val oldTint = hazeEffect.W0
        if (!y4.h_2.a(tintStrength, oldTint)) {
            hazeEffect.L0 = hazeEffect.L0 or 0b100000
            hazeEffect.W0 = tintStrength
        }

        val oldTintColor = hazeEffect.Z0
        if (!H3.B_2.c(tintColor, oldTintColor)) {
            hazeEffect.L0 = hazeEffect.L0 or 0b100000000
            hazeEffect.Z0 = tintColor
        }

        val oldAreas = hazeEffect.a1
        // Areas go through T8.h_2.I first, so the check compares the converted value, not the raw
        // areas.
        val newAreas = T8.h_2.I(areas)
        if (newAreas != oldAreas) {
            hazeEffect.L0 = hazeEffect.L0 or 0b1000000000
            hazeEffect.a1 = newAreas
        }

        onUpdate?.invoke(hazeEffect)
    }
}
