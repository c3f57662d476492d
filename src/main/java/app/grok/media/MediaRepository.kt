/*
 * Holds injected providers for the media network data source and the logging metadata tracker. The
 * empty companion lets companion extensions attach to the class.
 */
package app.grok.media

import javax.inject.Provider

internal class MediaRepository(
    val networkDataSource: Provider<MediaNetworkDataSource>,
    val mediaLoggingMetadataTracker: Provider<MediaLoggingMetadataTracker>,
) {
    companion object
}
