package regex

import java.util.NoSuchElementException

/**
 * An [Iterator] implementation for lazily producing lines from a string, split at `\n`, `\r` and `\r\n`.
 */
public class LineIterator(private val string: String) : Iterator<String> {
    /**
     * Internal state
     * 1 means continue nextExists
     * 0 means call findNextExists
     * 2 means nextExists not exist
     */
    private var state: Int = 0
    /** start index of next line */
    private var index: Int = 0
    /** end index of next line */
    private var lineEnd: Int = 0
    /** length of separator after next line, or -1 if no more lines */
    private var separatorLength: Int = 0

    private fun findNextExists() {
        // separatorLength is -1 only after a line with no separator after it has been returned. A
        // trailing separator therefore still yields a final empty line: "a\n" gives "a" then "",
        // and "" gives one empty line.
        if (separatorLength < 0) {
            state = 2
            return
        }

        var lineLimit = string.length
        var separatorStart = -1
        var separatorEnd = -1
        run {
            var cur = index
            val end = string.length
            while (cur < end) {
                val cp = string[cur]
                if (cp == '\n' || cp == '\r') {
                    lineLimit = cur
                    separatorStart = cur
                    separatorEnd = cur + 1
                    // "\r\n" counts as one two-character separator, so it never produces an empty
                    // line between the '\r' and the '\n'.
                    if (cp == '\r' && separatorEnd < string.length && string[separatorEnd] == '\n') separatorEnd++
                    break
                }
                cur++
            }
        }
        state = 1
        separatorLength = if (separatorStart == -1) -1 else separatorEnd - separatorStart
        lineEnd = if (separatorLength < 0) lineLimit else separatorStart
    }

    override fun hasNext(): Boolean {
        if (state == 1)
            return true
        if (state == 2)
            return false

        findNextExists()
        return state == 1
    }

    override fun next(): String {
        if (!hasNext())
            throw NoSuchElementException()
        state = 0
        val result = string.substring(index, lineEnd)
        // After the last line this points before the end, but it is never read again because the
        // next search stops at separatorLength < 0.
        index = lineEnd + separatorLength
        return result
    }
}
