/*
 * Hands the customization-state collection to ComposeHelpers.collectWhenStarted, together with the
 * component's lifecycle and the supplied coroutine context.
 */
package app.conversation

import app.ui.util.ComposeHelpers
import kotlin.coroutines.CoroutineContext

internal suspend fun DefaultConversationComponent.collectWithLifecycle(
        context: CoroutineContext,
        args: ConversationArgs,
    ) {
        ComposeHelpers.collectWhenStarted(lifecycleOwner.lifecycle, context) {
            this@collectWithLifecycle.collectStateAndThrow(args)
        }
    }
