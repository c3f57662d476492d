package ast

/** Arguments for an X user search tool usage. */
data class XUserSearch(val query: String, val count: Int, val toolId: String?) : XAiToolMetadata {
    /**
     * Declares no members; XUserSearch.Companion is its only use.
     */
    companion object {
    }
}
