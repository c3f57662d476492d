/*
 * Collects the args' customization state flow with handler kind 1.
 */
package app.conversation

internal suspend fun DefaultConversationComponent.collectStateAndThrow(args: ConversationArgs) {
        args.grokCustomizationState
            .collect(GrokCollectHandler(this, 1))
    }
