package app.grok.media

import inject.DependencyProvider

/**
 * Holds providers rather than instances; nothing here resolves them.
 */
internal class MediaRepository(
    val networkDataSource: DependencyProvider<MediaNetworkDataSource>,
    val mediaLoggingMetadataTracker: DependencyProvider<MediaLoggingMetadataTracker>,
) {
    companion object
}
