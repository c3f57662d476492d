/*
 * Builds an ImageGenerationService for injection from the injected Context and the shared default
 * dispatcher, both fetched on each call to get.
 */
package app.feed.image

import android.content.Context
import app.coroutines.DispatcherProviders
import dagger.internal.Factory
import javax.inject.Provider

class ImageGenerationServiceProvider(
    val context: Provider<Context>
) : Factory<ImageGenerationService> {

    override fun get(): ImageGenerationService {
        val appContext = context.get()
        val dispatcher = DispatcherProviders.defaultDispatcher.get()
        return ImageGenerationService(appContext, dispatcher)
    }

    companion object
}
