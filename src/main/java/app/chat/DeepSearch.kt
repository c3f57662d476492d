package app.chat

/** The deep search of the stream so far: its steps and how many results they found; null before the first step. */
fun deepSearchOf(streamState: QueryMetaData): DeepSearchItem? =
    if (streamState.xPosts.isEmpty()) null
    else DeepSearchItem(streamState.xPosts, streamState.searchResults.size + streamState.deepSearch.size, null, false)
