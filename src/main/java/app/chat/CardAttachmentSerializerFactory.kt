/*
 * Builds the sealed-class serializer for CardAttachment under a fixed serial name; CitationCard is
 * its only registered subclass, so other subtypes cannot be serialized through it.
 */
package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object CardAttachmentSerializerFactory {
    fun serializer(): KSerializer<CardAttachment> {
        return SealedClassSerializer(
            "ai.x.grok.chat.GrokChatComponent.CardAttachment",
            CardAttachment::class,
            arrayOf(CitationCard::class),
            arrayOf(CitationCard.serializer())
        )
    }
}
