package text.selection

import java.text.BreakIterator

/** The character break after index, or -1 when there is none. */
internal fun findFollowingBreak(index: Int, text: String): Int {
    val breaks = BreakIterator.getCharacterInstance()
    breaks.setText(text)
    return breaks.following(index)
}

/** The character break before index, or -1 when there is none. */
internal fun findPrecedingBreak(index: Int, text: String): Int {
    val breaks = BreakIterator.getCharacterInstance()
    breaks.setText(text)
    return breaks.preceding(index)
}

/** The start of the paragraph holding index: just after the newline before it, or 0. */
internal fun findParagraphStart(text: String, index: Int): Int {
    var i = index
    while (i > 0) {
        if (text[i - 1] == '\n') return i
        i--
    }
    return 0
}

/** The end of the paragraph holding index: its newline, or the text's length. */
internal fun findParagraphEnd(text: String, index: Int): Int {
    var i = index
    while (i < text.length) {
        if (text[i] == '\n') return i
        i++
    }
    return text.length
}
