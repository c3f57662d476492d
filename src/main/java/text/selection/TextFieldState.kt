/*
 * Holds a text field's selection and moves the caret by characters, words, lines and paragraphs.
 * Offsets are kept in original text, and offsetMapping converts them to the transformed text that
 * layoutResult measures, and back again. Horizontal moves clear horizontalCache.cachedX, while
 * jumpByLinesOffset fills it only when it is empty, so successive vertical jumps keep one column.
 */
package text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.style.ResolvedTextDirection

abstract class TextFieldState(
    val originalText: AnnotatedString,
    val initialSelection: TextRange,
    val layoutResult: TextLayoutResult?,
    val offsetMapping: OffsetMapping,
    val horizontalCache: HorizontalCache,
) {
    /**
     * initialSelection never changes and acts as the anchor in selectMovement.
     */
    var selection: TextRange = initialSelection

    val text: AnnotatedString = originalText

    /**
     * Uses the larger selection end. Passing visibleEnd as true drops trailing whitespace, so for
     * the line "hi  " at offset 0 this is 2.
     */
    val lineEndOffset: Int?
        get() = layoutResult?.let { layout ->
            val transformed = offsetMapping.originalToTransformed(selection.max)
            offsetMapping.transformedToOriginal(layout.getLineEnd(layout.getLineForOffset(transformed), true))
        }

    val lineStartOffset: Int?
        get() = layoutResult?.let { layout ->
            val transformed = offsetMapping.originalToTransformed(selection.min)
            offsetMapping.transformedToOriginal(layout.getLineStart(layout.getLineForOffset(transformed)))
        }

    /**
     * Walks forward from the caret, stepping one offset whenever the word there ends at or before
     * it, and maps the first later end back. At the text end it returns the length.
     */
    val nextWordOffset: Int?
        get() {
            val layout = layoutResult ?: return null
            var offset = transformedEndOffset()
            // Advance until a word boundary lies past the current offset.
            while (true) {
                if (offset >= originalText.text.length) {
                    return originalText.text.length
                }
                val end = layout.getWordBoundary(offset.coerceAtMost(text.text.length - 1)).end
                if (end <= offset) {
                    offset++
                    continue
                }
                return offsetMapping.transformedToOriginal(end)
            }
        }

    /**
     * Mirror of nextWordOffset, returning 0 once the walk reaches the text start.
     */
    val previousWordOffset: Int?
        get() {
            val layout = layoutResult ?: return null
            var offset = transformedEndOffset()
            // Step back until a word boundary lies before the current offset.
            while (true) {
                if (offset <= 0) {
                    return 0
                }
                val start = layout.getWordBoundary(offset.coerceAtMost(text.text.length - 1)).start
                if (start >= offset) {
                    offset--
                    continue
                }
                return offsetMapping.transformedToOriginal(start)
            }
        }

    /**
     * With no layout the comparison is null against Rtl, so the text counts as left-to-right.
     */
    val isLtr: Boolean
        get() = layoutResult?.getBidiRunDirection(transformedEndOffset()) != ResolvedTextDirection.Rtl

    fun jumpByLinesOffset(layout: TextLayoutResult, linesAmount: Int): Int {
        val currentOffset = transformedEndOffset()
        if (horizontalCache.cachedX == null) {
            horizontalCache.cachedX = layout.getCursorRect(currentOffset).left
        }
        val targetLine = layout.getLineForOffset(currentOffset) + linesAmount
        if (targetLine < 0) return 0
        if (targetLine >= layout.lineCount) return text.text.length
        val y = layout.getLineBottom(targetLine) - 1
        val x = horizontalCache.cachedX!!
        // A remembered x beyond the edge of the target line snaps to that line's end.
        if (isLtr && x >= layout.getLineRight(targetLine) || !isLtr && x <= layout.getLineLeft(targetLine)) {
            return layout.getLineEnd(targetLine, true)
        }
        val targetPosition = layout.getOffsetForPosition(Offset(x, y))
        return offsetMapping.transformedToOriginal(targetPosition)
    }

    /**
     * In RTL text a left move goes to the following break. A break result of -1 leaves the
     * selection as it was.
     */
    fun moveCursorLeft() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        if (isLtr) {
            moveCursorPrev()
        } else {
            horizontalCache.cachedX = null
            if (text.text.isNotEmpty()) {
                val target = findFollowingBreak(selection.end, text.text)
                if (target != -1) setSelection(target, target)
            }
        }
    }

    fun moveCursorNextByParagraph() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        val s = text.text
        // Searches from selection.max, so a range collapses to the paragraph end after its larger
        // edge.
        var target = findParagraphEnd(s, selection.max)
        if (target == selection.max && target != s.length) {
            // Already at a paragraph end, so move on to the next one.
            target = findParagraphEnd(s, target + 1)
        }
        setSelection(target, target)
    }

    fun moveCursorPrev() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        val target = findPrecedingBreak(selection.end, text.text)
        if (target != -1) setSelection(target, target)
    }

    fun moveCursorPrevByParagraph() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        val s = text.text
        var target = findParagraphStart(s, selection.min)
        if (target == selection.min && target != 0) {
            // Already at a paragraph start, so move back to the previous one.
            target = findParagraphStart(s, target - 1)
        }
        setSelection(target, target)
    }

    /**
     * Right mirrors left: it moves to the following break in LTR text and to the previous break in
     * RTL text.
     */
    fun moveCursorRight() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        if (isLtr) {
            horizontalCache.cachedX = null
            if (text.text.isNotEmpty()) {
                val target = findFollowingBreak(selection.end, text.text)
                if (target != -1) setSelection(target, target)
            }
        } else {
            moveCursorPrev()
        }
    }

    fun moveCursorToLineEnd() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        // With no layout, lineEndOffset is null and the caret stays put.
        lineEndOffset?.let {
            setSelection(it, it)
        }
    }

    fun moveCursorToLineStart() {
        horizontalCache.cachedX = null
        if (text.text.isEmpty()) return

        lineStartOffset?.let {
            setSelection(it, it)
        }
    }

    /**
     * Anchors at initialSelection.start and keeps the moved end; for example, an initial 3..3 with
     * the caret moved to 8 gives 3..8.
     */
    fun selectMovement() {
        if (text.text.isEmpty()) return
        selection = TextRange(initialSelection.start, selection.end)
    }

    /**
     * Stored as given, so start may exceed end for a backward selection.
     */
    fun setSelection(start: Int, end: Int) {
        selection = TextRange(start, end)
    }

    /**
     * Word, direction and vertical queries all measure from this mapped end.
     */
    fun transformedEndOffset(): Int = offsetMapping.originalToTransformed(selection.end)

    companion object
}
