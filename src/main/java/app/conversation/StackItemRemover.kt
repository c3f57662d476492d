/*
 * Rebuilds a stack so excluded ends up last and is the only entry of its exact runtime class; both
 * case indices behave the same.
 */
package app.conversation

import app.conversation.Config as ComposeNavigatorState

class StackItemRemover(
        private val excluded: ComposeNavigatorState,
        private val caseIndex: Int,
) : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
                @Suppress("UNCHECKED_CAST")
                val stack = p1 as List<ComposeNavigatorState>
                // Example: [A, B1, C] with excluded B2 gives [A, C, B2].
                stack.filterNot { it::class.java == excluded::class.java } + excluded
        }
        else -> {
                @Suppress("UNCHECKED_CAST")
                val stack = p1 as List<ComposeNavigatorState>
                stack.filterNot { it::class.java == excluded::class.java } + excluded
        }
    }
}
