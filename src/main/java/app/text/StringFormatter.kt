package app.text

import kotlinx.serialization.KSerializer
import model.ConversationId

/** A conversation's id, under the name the image tab's pages use. */
typealias StringFormatter = ConversationId

val StringFormatterSerializer: KSerializer<ConversationId> = ConversationId.serializer()
