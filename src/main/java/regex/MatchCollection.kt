/*
 * Presents either a regex match's groups or a trie map's values as a read-only collection. The
 * kind fixed at construction decides how size, contains and iteration reach the source. Kind 0
 * builds its iterator by mapping indices through LambdaFunction branch 0, which calls back into
 * get for each group. The map kinds delegate counts and membership to the map and iterate with
 * map-specific cursors.
 */
package regex

import hashtrie.HashNodeCursor
import hashtrie.HashTrieMap
import hashtrie.HashValueCursor
import hashtrie.HashValuesIterator
import orderedmap.LinkedMapIterator
import orderedmap.LinkedTrieMap
import statetrie.StateNodeCursor
import statetrie.StateTrieMap
import statetrie.StateValueCursor
import statetrie.StateValuesIterator

/**
 * Read-only collection that is either the groups of a match (kind 0)
 * or the values of a hash trie map (kind 1), a linked trie map (kind 2) or a state trie map (kind 3).
 */
class DestroyableStateQualifier(
    private val kind: Int,
    private val source: Any?
) : AbstractCollection<Any?>() {

    constructor(map: HashTrieMap) : this(1, map)

    constructor(map: LinkedTrieMap) : this(2, map)

    /**
     * Builds a group from the matcher's start and end for the index. A negative start yields null
     * instead of a group.
     */
    operator fun get(index: Int): MatchGroup? {
        val match = source as FlowLocationSerializer
        val matcher = match.matcher
        val range = matcher.start(index) until matcher.end(index)
        val group: MatchGroup?
        if (range.first >= 0) {
            val value: String = match.matcher.group(index)
            group = MatchGroup(value, range)
        } else {
            group = null
        }
        return group
    }

    override fun contains(element: Any?): Boolean = when (kind) {
        // Kind 0 uses the inherited linear scan over its iterator, while the map kinds ask the map
        // directly.
        0 -> super.contains(element)
        1 -> (source as HashTrieMap).containsValue(element)
        2 -> (source as LinkedTrieMap).containsValue(element)
        else -> (source as StateTrieMap).containsValue(element)
    }

    override val size: Int
        get() = when (kind) {
            // One more than groupCount, because group 0 is the whole match.
            0 -> (source as FlowLocationSerializer).matcher.groupCount() + 1
            1 -> (source as HashTrieMap).entryCount()
            2 -> (source as LinkedTrieMap).entryCount()
            else -> (source as StateTrieMap).entryCount()
        }

    override fun isEmpty(): Boolean = when (kind) {
        // A match always has group 0, so kind 0 is never empty; the map kinds derive emptiness
        // from size.
        0 -> false
        else -> super.isEmpty()
    }

    override fun iterator(): Iterator<Any?> {
        when (kind) {
            0 -> {
                val groups = indices.asSequence().map(LambdaFunction(0, this))
                return groups.iterator()
            }
            1 -> {
                val node = (source as HashTrieMap).root
                // Eight fresh cursors are created on every call, so separate iterators never share
                // traversal state.
                val cursors = Array<HashNodeCursor>(8) { HashValueCursor(2) }
                return HashValuesIterator(node, cursors)
            }
            2 -> {
                val map = source as LinkedTrieMap
                return LinkedMapIterator(map, 2)
            }
            else -> {
                val node = (source as StateTrieMap).root
                val cursors = Array<StateNodeCursor>(8) { StateValueCursor(1) }
                return StateValuesIterator(node, cursors)
            }
        }
    }
}
