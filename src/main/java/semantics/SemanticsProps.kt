// Hands on to androidx.compose.ui.semantics' traversalIndex and contentDescription properties and onClick action.
package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex

object SemanticsProps {
    @JvmStatic
    fun setTraversalIndex(receiver: SemanticsPropertyReceiver, index: Float) {
        // Lower indices are visited first in accessibility traversal among sibling nodes; without
        // this, nodes keep the default index of 0.
        receiver.traversalIndex = index
    }

    @JvmStatic
    fun setContentDescription(description: String, receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }

    @JvmStatic
    fun setOnClick(receiver: SemanticsPropertyReceiver, action: () -> Boolean) {
        // The click action has no label; action returns whether the click was handled.
        receiver.onClick(action = action)
    }
}
