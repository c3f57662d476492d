package app.chat

// ============================================================================
// RESPONSE TYPES
// ============================================================================

data class Decision(
    val stableKey: String,
    val query: String,
    val type: DecisionType?,
    val url: String?,
    val searchResults: List<SearchSource>,
    val webSearchResults: List<WebSearchSource>,
) : ResponseEvent()
