// Hands on to androidx.compose.ui.semantics' semantics modifier.
package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object SemanticsModifiers {
    /**
     * The cast is unchecked, so properties must take a SemanticsPropertyReceiver as its argument;
     * a lambda expecting another type fails only when the semantics block runs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
