/*
 * Holds a query's web search results, X posts, deep search steps and cards keyed by string; the
 * no-argument constructor makes every collection empty.
 */
package app.chat

import grok_api.ResponseStep
import grok_api.WebSearchResult
import grok_api.XPost

data class QueryMetaData(
    val searchResults: List<WebSearchResult>,
    val xPosts: List<XPost>,
    val deepSearch: List<ResponseStep>,
    val cardData: Map<String, CardAttachment>
) {
    constructor() : this(
        searchResults = emptyList(),
        xPosts = emptyList(),
        deepSearch = emptyList(),
        cardData = emptyMap()
    )
}
