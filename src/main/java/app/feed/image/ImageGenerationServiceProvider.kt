package app.feed.image

import android.content.Context
import app.coroutines.DispatcherProviders
import app.di.BindingFactory
import app.di.ProvidedInstance

class ImageGenerationServiceProvider(
    val context: ProvidedInstance<Context>
) : BindingFactory<ImageGenerationService> {

    /**
     * Each call builds a new ImageGenerationService with the provided Context and the default
     * dispatcher.
     */
    override fun get(): ImageGenerationService {
        val appContext = context.get()
        val dispatcher = DispatcherProviders.defaultDispatcher.get()
        return ImageGenerationService(appContext, dispatcher)
    }

    companion object
}
