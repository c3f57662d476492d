package app.chat

data class QueryMetaData(
    val searchResults: List<Any?>,
    val xPosts: List<Any?>,
    val deepSearch: List<Any?>,
    val cardData: Map<String, Any?>
) {
    /**
     * The no-argument constructor leaves every list and the map empty.
     */
    constructor() : this(
        searchResults = emptyList(),
        xPosts = emptyList(),
        deepSearch = emptyList(),
        cardData = emptyMap()
    )
}
