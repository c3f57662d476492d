/*
 * Builds a polymorphic serializer for the sealed SocketConnectionState, covering the Connected,
 * Connecting, Disconnected and Failed subclasses. The subclasses and subclassSerializers arrays
 * pair by position, so each serializer must sit at the same index as its class, and any new
 * subclass must be added to both arrays. A new SealedClassSerializer is created on every call to
 * serializer().
 */
@file:OptIn(InternalSerializationApi::class)

package app.image.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object SocketConnectionStateSerializers {
    fun serializer(): KSerializer<SocketConnectionState> = SealedClassSerializer(
        serialName = "ai.x.grok.image.api.model.SocketConnectionState",
        baseClass = SocketConnectionState::class,
        subclasses = arrayOf(
            SocketConnectionState.Connected::class,
            SocketConnectionState.Connecting::class,
            SocketConnectionState.Disconnected::class,
            SocketConnectionState.Failed::class
        ),
        subclassSerializers = arrayOf(
            SocketConnectionState.Connected.serializer(),
            SocketConnectionState.Connecting.serializer(),
            SocketConnectionState.Disconnected.serializer(),
            SocketConnectionState.Failed.serializer()
        )
    )
}
