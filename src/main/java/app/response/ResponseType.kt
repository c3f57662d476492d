package app.response

import kotlinx.serialization.SerialName

/** The kind a response of the image-generation socket names in its "type" field. */
enum class ResponseType {
    @SerialName("image") IMAGE,
    @SerialName("json") JSON,
}
