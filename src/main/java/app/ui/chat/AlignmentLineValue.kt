/*
 * Wraps an AlignmentLine so two wrappers are equal and hash alike exactly when their lines are
 * equal; toString prints the wrapped line.
 */
package app.ui.chat

import androidx.compose.ui.layout.AlignmentLine as AlignmentLineKey

class AlignmentLineValue(val alignmentLine: AlignmentLineKey) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignmentLineValue) return false
        return if (alignmentLine != other.alignmentLine) false else true
    }

    override fun hashCode(): Int = alignmentLine.hashCode()

    override fun toString(): String = "Value(alignmentLine=${alignmentLine})"
}
