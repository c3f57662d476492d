/*
 * Read-only list over either a match's group texts or a reversed view of another list. Kind 0
 * reads each group straight from the matcher. Kind 1 maps every index through reversedIndex and
 * serves all iteration through ReversedListIterator.
 */
package regex

import lists.ReversedListIterator
import lists.reversedIndex

/**
 * Read-only list that is either the group values of a match (kind 0)
 * or a reversed view of another list (kind 1).
 */
class MatchGroupList private constructor(
    private val kind: Int,
    private val source: Any?
) : AbstractList<Any?>() {

    constructor(delegate: List<*>) : this(1, delegate)

    constructor(match: FlowLocationSerializer) : this(0, match)

    override val size: Int
        get() = when (kind) {
            0 -> (source as FlowLocationSerializer).matcher.groupCount() + 1
            else -> (source as List<*>).size
        }

    override fun get(index: Int): Any? {
        return when (kind) {
            // A group that did not take part reads as an empty string rather than null.
            0 -> (source as FlowLocationSerializer).matcher.group(index) ?: ""
            else -> (source as List<*>)[reversedIndex(index, this)]
        }
    }

    override fun iterator(): Iterator<Any?> = when (kind) {
        // Kind 1 starts its iterator at position 0 of this reversed view; kind 0 uses the
        // inherited iterator.
        1 -> ReversedListIterator(this, 0)
        else -> super.iterator()
    }

    override fun listIterator(): ListIterator<Any?> = when (kind) {
        1 -> ReversedListIterator(this, 0)
        else -> super.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<Any?> = when (kind) {
        // Kind 1 starts its reversed iterator at the requested index.
        1 -> ReversedListIterator(this, index)
        else -> super.listIterator(index)
    }
}
