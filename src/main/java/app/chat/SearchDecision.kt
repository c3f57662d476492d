package app.chat

// ============================================================================
// RESPONSE TYPES
// ============================================================================

data class SearchDecision(
    val stableKey: String,
    val query: String,
    val type: DecisionType?,
    val url: String?,
    val searchResults: List<SearchSource>,
    @JvmField val webSearchResults: List<WebSearchSource>,
) : Decision()
