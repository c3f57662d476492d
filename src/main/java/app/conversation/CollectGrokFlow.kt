/*
 * Collects each Grok session event with handler kind 0 through an adapter.
 */
package app.conversation

import app.flow.CollectorAdapter

internal suspend fun DefaultConversationComponent.collectGrokFlow() {
    grokRepository.session.events.collect(CollectorAdapter(GrokCollectHandler(this, 0), 4))
}
