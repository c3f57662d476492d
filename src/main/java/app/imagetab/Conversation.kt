package app.imagetab

import app.deeplink.DeepLink
import app.text.StringFormatter
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Decoding goes through ConversationSerializer, which calls the secondary constructor with its
 * mask.
 */
@Serializable(with = ConversationSerializer::class)
data class Conversation(
    val initialConversationId: StringFormatter?,
    val queryDeepLink: DeepLink? = null,
) : Page {
    // Used when decoding: bit 0 marks the required id as read, bit 1 the optional deep link.
    constructor(seen: Int, initialConversationId: StringFormatter?, queryDeepLink: DeepLink?) : this(
        initialConversationId,
        if ((seen and 2) == 0) null else queryDeepLink,
    ) {
        // The required mask is 1, so seen = 2 throws and names the missing id.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, ConversationSerializer.descriptor)
        }
    }
}
