/*
 * Serializable prompt text; rejection and altered flags default to false.
 */
package app.image.model

import kotlinx.serialization.Serializable

@Serializable
data class Prompt(val text: String, val isQueryRejected: Boolean = false, val altered: Boolean = false) {
  companion object
}
