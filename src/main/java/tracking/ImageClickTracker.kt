package tracking

import app.image.model.ImageWithPrompt
import feedsource.ImageSource
import logging.LogLevel
import logging.LogRegistry

/** Notes each image the user opens, and from where, in the app's log. */
class ImageClickTracker {
    fun onImageClicked(image: ImageWithPrompt, source: ImageSource) {
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
            .forEach { it.info("ImagineLogging", "image_clicked id=${image.image.id} source=$source", null) }
    }
}
