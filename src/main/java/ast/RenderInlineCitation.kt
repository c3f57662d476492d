package ast

/** Arguments for the inline citation render. */
data class RenderInlineCitation(val cardId: String?, val citationId: String?) : RenderMetadata {
    /**
     * Declares no members; both ids may be null.
     */
    companion object {
    }
}
