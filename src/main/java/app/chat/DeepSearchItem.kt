/*
 * Holds a deep-search block's steps, source count, streaming start and expanded flag.
 */
package app.chat

import kotlinx.datetime.Instant as Timestamp

data class DeepSearchItem(val steps: List<Any>, val sources: Int, val streamingSince: Timestamp?, val isExpanded: Boolean)
