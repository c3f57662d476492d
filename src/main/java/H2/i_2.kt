// Hands on to androidx.compose.foundation.interaction.Interaction.
package H2

typealias i_2 = androidx.compose.foundation.interaction.Interaction
