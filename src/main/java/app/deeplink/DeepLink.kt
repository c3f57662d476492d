package app.deeplink

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A link the app was opened with that asks the home to send [query]. */
@Serializable
data class DeepLink(val query: String)

val DeepLinkSerializer: KSerializer<DeepLink> = DeepLink.serializer()
