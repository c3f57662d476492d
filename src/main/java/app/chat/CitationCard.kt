/*
 * Citation card attachment with an optional URL; type defaults to citation_card.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class CitationCard(
    override val id: CardAttachmentId,
    override val type: String = "citation_card",
    val url: String?,
) : CardAttachment
