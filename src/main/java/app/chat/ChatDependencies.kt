package app.chat

import app.di.ProviderSource
import app.inject.InstanceSource

/**
 * Sources for the controller, analytics and context. Only extraContext may be null.
 */
class ChatDependencies(
    val controller: ProviderSource,
    val grokAnalytics: ProviderSource,
    val context: InstanceSource,
    val extraContext: InstanceSource?,
) {
    companion object
}
