/*
 * Builds WorkManager requests for the video generation worker and reads their input back.
 * enqueueRequest stores a VideoGenerationInput as JSON under "input_data", and parseInputData
 * decodes that same key with the same serializer, so both must change together. Work names and
 * tags are derived from the image URL.
 */
package app.video

import ai.x.grok.image.work.VideoGenerationWorker
import android.os.Build
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf
import app.generation.VideoMode
import account.User
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object VideoGenerationRequests {
    fun enqueueRequest(imageUrl: String, userAssetId: String?, mode: VideoMode?, customPrompt: String?, user: User): OneTimeWorkRequest {
        // A null mode becomes "normal"; the user id goes both into the JSON and under its own
        // "user_id" key.
        val data = VideoGenerationInput(
            imageUrl = imageUrl,
            userAssetId = userAssetId,
            customPrompt = customPrompt,
            mode = mode?.value ?: "normal",
            grokUserId = user.id,
        )

        return OneTimeWorkRequest.Builder(VideoGenerationWorker::class.java)
            .setInputData(
                workDataOf(
                    "input_data" to Json.encodeToString(VideoGenerationInput.serializer(), data),
                    "user_id" to user.id
                )
            )
            .addTag(workTag(imageUrl))
            .apply {
                // Expedited work needs API 31+; once quota is spent the job runs as ordinary work
                // instead of failing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }
            .build()
    }

    /**
     * Both helpers prefix the raw URL, so identical URLs map to the same name or tag.
     */
    fun uniqueWorkName(imageUrl: String) = "video_generation_$imageUrl"

    fun workTag(imageUrl: String) = "video_gen_$imageUrl"

    fun Data.parseInputData(): VideoGenerationInput? {
        // Returns null when the key is absent; malformed JSON makes decodeFromString throw
        // instead.
        val input = getString("input_data") ?: return null
        return Json.decodeFromString(VideoGenerationInput.serializer().nullable, input)
    }
}
