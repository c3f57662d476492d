// Hands on to androidx.compose.foundation's background, clickable and combinedClickable; colors travel as their
// packed Long value or as a Color, the role as a Role (or null), and a set bit of defaults takes that parameter's
// default.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /**
     * clickable(interactionSource, indication, enabled, onClickLabel, role, onClick), the source a remembered
     * MutableInteractionSource; bits 2 enabled, 3 label, 4 role.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        modifier: Modifier,
        interactionSource: InteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Any?,
        onClick: () -> Any?,
        defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource as MutableInteractionSource?,
        indication,
        if (defaults and 4 != 0) true else enabled,
        if (defaults and 8 != 0) null else onClickLabel,
        if (defaults and 16 != 0) null else role as Role?,
        onClick as () -> Unit,
    )

    /** clickable(enabled, onClickLabel, role, interactionSource = null, onClick); bits 0 enabled, 1 label, 2 role. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: () -> Any?, defaults: Int): Modifier =
        modifier.clickable(
            if (defaults and 1 != 0) true else enabled,
            if (defaults and 2 != 0) null else onClickLabel,
            if (defaults and 4 != 0) null else role as Role?,
            null,
            onClick as () -> Unit,
        )

    /**
     * combinedClickable(enabled, role, onClick, onLongClick) with the other arguments at their defaults; bits 0
     * enabled, 2 role, 4 onLongClick.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(modifier: Modifier, enabled: Boolean, role: Any?, onClick: () -> Any?, onLongClick: (() -> Any?)?, defaults: Int): Modifier =
        modifier.combinedClickable(
            enabled = if (defaults and 1 != 0) true else enabled,
            role = if (defaults and 4 != 0) null else role as Role?,
            onLongClick = if (defaults and 16 != 0) null else onLongClick as (() -> Unit)?,
            onClick = onClick as () -> Unit,
        )
}
