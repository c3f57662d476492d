package app.grok.media

import javax.inject.Provider as a_2
import dagger.internal.Factory as c_2

/**
 * Only stores the two providers given at construction.
 */
class MediaLoggingHolder(private val mediaLoggingMetadataTracker: a_2<*>, private val metadataProvider: c_2<*>) {

    companion object {
    }
}
