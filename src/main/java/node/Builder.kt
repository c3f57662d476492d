// Hands on to commonmark's Node: visit is its accept(org.commonmark.node.Visitor), render its toStringAttributes().
package node

import org.commonmark.node.Node

abstract class Builder : Node() {
    abstract fun visit(visitor: org.commonmark.node.Visitor)

    final override fun accept(visitor: org.commonmark.node.Visitor) = visit(visitor)

    open fun render(): String = super.toStringAttributes()

    final override fun toStringAttributes(): String = render()
}
