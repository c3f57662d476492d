package app.chat

/** The deep search of the stream so far: its steps and how many results they found; null before the first step. */
fun deepSearchOf(streamState: QueryMetaData): DeepSearchItem? =
    if (streamState.deepSearch.isEmpty()) null
    else DeepSearchItem(streamState.deepSearch, streamState.searchResults.size + streamState.xPosts.size, null, false)
