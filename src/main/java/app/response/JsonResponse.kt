/*
 * Holds a job's progress and status as a serializable TypedResponse with the class serial name
 * "json"; Kotlin names such as progress and isModerated are written as percentage_complete and
 * moderated.
 */
package app.response

import app.image.model.ImageId
import app.image.model.JobId
import app.image.model.RequestId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * type defaults to JSON; progress, sectionId and imageId may be null, and the image id is written
 * as image_id here but as id in ImageResponse.
 */
@Serializable
@SerialName("json")
data class JsonResponse(
    val type: ResponseType = ResponseType.JSON,
    @SerialName("percentage_complete") val progress: Double?,
    val prompt: String,
    @SerialName("full_prompt") val fullPrompt: String,
    @SerialName("job_id") val jobId: JobId,
    @SerialName("request_id") val requestId: RequestId,
    @SerialName("section_id") val sectionId: Int?,
    @SerialName("is_alteration") val isAlteration: Boolean,
    @SerialName("moderated") val isModerated: Boolean,
    @SerialName("current_status") val currentStatus: String,
    @SerialName("image_id") val imageId: ImageId?,
    @SerialName("model_name") val modelName: String,
): TypedResponse
