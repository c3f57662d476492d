/*
 * A Decision variant carrying a stable key and a list of summary lines.
 */
package app.chat

data class Summary(
    val stableKey: String,
    val summaryLines: List<String>,
) : Decision()
