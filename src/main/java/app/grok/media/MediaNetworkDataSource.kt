package app.grok.media

/** The media posts' network data source, as the request files name MediaRepository2. */
typealias MediaNetworkDataSource = MediaRepository2
