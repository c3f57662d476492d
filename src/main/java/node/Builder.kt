// Hands on to commonmark's Node: visit is its accept(Visitor), render its toStringAttributes().
package node

import org.commonmark.node.Visitor
import org.commonmark.node.Node

abstract class Builder : Node() {
    abstract fun visit(visitor: Visitor)

    final override fun accept(visitor: Visitor) = visit(visitor)

    open fun render(): String = super.toStringAttributes()

    final override fun toStringAttributes(): String = render()
}
