/*
 * Groups four DependencyProvider references for the chat feature. Both import aliases name the
 * same type, and only extraContext may be null.
 */
package app.chat

import app.grok.voice.DependencyProvider as ProviderSource
import app.grok.voice.DependencyProvider as InstanceSource

class ChatDependencies(
    val controller: ProviderSource,
    val grokAnalytics: ProviderSource,
    val context: InstanceSource,
    val extraContext: InstanceSource?,
) {
    companion object
}
