/*
 * Declares the two serializable configurations, Chat and Home, with fixed serial names, so encoded
 * values always decode back to the same singleton objects.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.grok.conversation.DefaultGrokConversationComponent.Config")
sealed interface Config {
    @Serializable
    @SerialName("ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Chat")
    object Chat : Config

    @Serializable
    @SerialName("ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Home")
    object Home : Config
}
