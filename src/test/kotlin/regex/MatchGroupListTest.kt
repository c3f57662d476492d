/*
 * Checks MatchGroupList two ways: over a plain list it reads from the end, and over a regex match
 * it lists the groups, with empty text for a group that took no part.
 */
package regex

import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Test

class MatchGroupListTest {
    @Test
    fun reversedViewReadsTheSourceFromTheEnd() {
        val reversed = MatchGroupList(listOf("a", "b", "c"))
        assertEquals(listOf("c", "b", "a"), reversed.toList())
        assertEquals("a", reversed[2])
        assertEquals(listOf("b", "a"), reversed.listIterator(1).asSequence().toList())
    }

    @Test
    fun matchGroupsReadEmptyForAGroupOutsideTheMatch() {
        val matcher = Pattern.compile("(a)(x)?b").matcher("zab")
        matcher.find()
        val match = FlowLocationSerializer(matcher)
        // In "zab" the match "ab" starts at index 1 and ends at index 2.
        assertEquals(1..2, match.range())
        assertEquals(listOf("ab", "a", ""), MatchGroupList(match).toList())
    }
}
