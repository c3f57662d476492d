package ast

import org.commonmark.node.Visitor
import node.Builder

/** Raw literal text collector. */
internal class LiteralBuffer : Builder() {
    /** Accumulated literal text. */
    val buffer: StringBuilder = StringBuilder()

    /**
     * Reflects the buffer's current contents, so output changes as text is appended.
     */
    override fun render(): String = "literal=$buffer"

    /**
     * Does nothing; a visitor never sees the buffered text.
     */
    override fun visit(visitor: Visitor) {
    }
}
