// Hands on to commonmark's Node: visit is its accept(Visitor), render its toStringAttributes().
package node

import org.commonmark.node.Node
import visitor.Visitor

abstract class Builder : Node() {
    abstract fun visit(visitor: Visitor)

    final override fun accept(visitor: Visitor) = visit(visitor)

    open fun render(): String = super.toStringAttributes()

    final override fun toStringAttributes(): String = render()
}
