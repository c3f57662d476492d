// Hands on to androidx.compose.ui.node's currentValueOf, invalidateDraw and observeReads for modifier nodes.
package a4

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads

object f_2 {
    /**
     * Reads local's value at the node's place in the tree; it may be called only while the node is
     * attached.
     */
    @JvmStatic
    fun <T> i(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)

    /**
     * Marks the node's drawing as stale so it draws again.
     */
    @JvmStatic
    fun o(node: DrawModifierNode) = node.invalidateDraw()

    /**
     * Runs block now and records each state it reads. A later change to that state calls the
     * node's onObservedReadsChanged.
     */
    @JvmStatic
    fun <T> u(node: T, block: () -> Unit) where T : ObserverModifierNode, T : Modifier.Node =
        node.observeReads(block)
}
