package app.response

import app.image.model.RequestId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The image-generation socket's answer when a request fails: the error's code and the request it ends. */
@Serializable
@SerialName("error")
data class ErrorResponse(
    @SerialName("error_code") val errorCode: String,
    @SerialName("request_id") val requestId: RequestId? = null,
) : TypedResponse
