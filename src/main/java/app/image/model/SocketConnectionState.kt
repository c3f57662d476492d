/*
 * Four states, each a serializable object under a fixed serial name, so its encoded form doesn't
 * depend on where the class lives.
 */
package app.image.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The image-generation socket's connection, as the feed shows it. */
sealed interface SocketConnectionState {
    /**
     * As data objects, each has a single instance and a toString of its own name.
     */
    @Serializable
    @SerialName("ai.x.grok.image.api.model.SocketConnectionState.Connected")
    data object Connected : SocketConnectionState

    @Serializable
    @SerialName("ai.x.grok.image.api.model.SocketConnectionState.Connecting")
    data object Connecting : SocketConnectionState

    @Serializable
    @SerialName("ai.x.grok.image.api.model.SocketConnectionState.Disconnected")
    data object Disconnected : SocketConnectionState

    @Serializable
    @SerialName("ai.x.grok.image.api.model.SocketConnectionState.Failed")
    data object Failed : SocketConnectionState
}
