/*
 * Holds one image result as a serializable TypedResponse, written under the class serial name
 * "image" with snake_case keys such as job_id and model_name.
 */
package app.response

import app.image.model.ImageId
import app.image.model.JobId
import app.image.model.RequestId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * type defaults to IMAGE, so callers need not pass it; sectionId is the only field that may be
 * null.
 */
@Serializable
@SerialName("image")
data class ImageResponse(
    val type: ResponseType = ResponseType.IMAGE,
    val blob: String,
    val url: String,
    @SerialName("job_id") val jobId: JobId,
    @SerialName("request_id") val requestId: RequestId,
    @SerialName("section_id") val sectionId: Int?,
    val order: Int,
    @SerialName("id") val imageId: ImageId,
    @SerialName("model_name") val modelName: String,
) : TypedResponse
