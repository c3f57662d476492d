/*
 * Keeps a logging metadata tracker Provider and a metadata Factory as private fields.
 */
package app.grok.media

import javax.inject.Provider
import dagger.internal.Factory

class MediaLoggingHolder(private val mediaLoggingMetadataTracker: Provider<*>, private val metadataProvider: Factory<*>) {

    companion object {
    }
}
