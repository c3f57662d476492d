package app.image.request

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The requests the app sends over the image-generation socket. */
object ImageRequests {
    /** Asks for the images of [prompt], answered under [requestId]; [image] (a URL or a data URI) is the image it edits. */
    fun prompt(prompt: String, requestId: String, image: String? = null): JsonObject = buildJsonObject {
        put("type", "prompt")
        put("request_id", requestId)
        put("prompt", prompt)
        if (image != null) put("image", image)
    }

    /** Asks for more images of the prompt [query], answered under [requestId]. */
    fun loadMore(query: String?, requestId: String): JsonObject = buildJsonObject {
        put("type", "load_more")
        put("request_id", requestId)
        put("prompt", query.orEmpty())
    }

    /** Asks the server to stop the jobs of [requestId]. */
    fun cancel(requestId: String): JsonObject = buildJsonObject {
        put("type", "cancel")
        put("request_id", requestId)
    }

    /** Tells the server the feed starts over. */
    fun reset(): JsonObject = buildJsonObject { put("type", "reset") }
}
