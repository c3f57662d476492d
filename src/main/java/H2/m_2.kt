// Hands on to androidx.compose.foundation.interaction.MutableInteractionSource.
package H2

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

typealias m_2 = MutableInteractionSource

/**
 * This suspends, so it must be called from a coroutine; collectors of the source's interactions
 * receive the interaction.
 */
suspend fun MutableInteractionSource.a(interaction: Interaction) = emit(interaction)
