/*
 * Holds one matched group's text and its index range.
 */
package regex

public data class MatchGroup(
    public val value: String,
    public val range: IntRange)
