package ast

import org.commonmark.node.Visitor
import node.Builder

/** Mutable line builder for markdown blocks. */
internal class LineBuilder(initialLine: String) : Builder() {
    /** Mutable line buffer. */
    val buffer: StringBuilder = StringBuilder(initialLine)

    /**
     * Does nothing; a visitor never sees the line text.
     */
    override fun visit(visitor: Visitor) {
    }
}
