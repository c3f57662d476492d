package realtime.event

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * An event of the realtime voice server, as it arrives on the voice room's data channel. The
 * event's own "type" field picks the class; a type the app doesn't know decodes as [Unknown].
 */
sealed interface ElementClassifier {
    val type: String
    val eventId: String?
    val previousItemId: String?

    companion object {
        /** The server's fields are snake case (event_id, previous_item_id); unknown fields are skipped. */
        @OptIn(ExperimentalSerializationApi::class)
        val json = Json {
            ignoreUnknownKeys = true
            namingStrategy = JsonNamingStrategy.SnakeCase
        }

        fun decode(text: String): ElementClassifier = json.decodeFromString(ByType, text)
    }
}

private object ByType : JsonContentPolymorphicSerializer<ElementClassifier>(ElementClassifier::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ElementClassifier> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "session.updated" -> SessionUpdated.serializer()
            "response.created" -> ResponseCreated.serializer()
            else -> Unknown.serializer()
        }
}
