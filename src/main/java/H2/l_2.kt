// Hands on to androidx.compose.foundation.interaction.InteractionSource.
package H2

typealias l_2 = androidx.compose.foundation.interaction.InteractionSource
