/*
 * Holds one deep search step as an optional title and optional item list, both defaulting to null.
 */
package app.chat

data class DeepSearchStep(
    val title: String? = null,
    val items: List<String>? = null,
)
