package regex

import java.util.regex.Matcher

/** One match of a pattern: the [matcher] standing on it. */
class FlowLocationSerializer(val matcher: Matcher) {
    /** The matched characters; the range's last index is inclusive. */
    fun range(): IntRange = matcher.start() until matcher.end()
}
