package app.chat

import grok_api.AddResponseResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A card an answer carries, told apart by its type (e.g. "citation_card"). */
sealed interface CardAttachment {
    val id: CardAttachmentId
    val type: String

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** The card a chunk carries, under its id; null when it carries none or one of an unknown type. */
        fun of(response: AddResponseResponse): Pair<String, CardAttachment>? {
            val element = json.parseToJsonElement(response.card_attachment_json ?: return null).jsonObject
            val card = when (element["type"]?.jsonPrimitive?.content) {
                "citation_card" -> json.decodeFromJsonElement(CitationCard.serializer(), element)
                else -> return null
            }
            return card.id.id to card
        }
    }
}
