package attachments

import android.content.Context
import android.net.Uri
import conversations.ChatRequestContext
import grok_api.FileMetadata
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext
import model.LocalUri
import result.CallFailure
import result.CallSuccess

/** One file's upload: its metadata once uploaded, else the error. */
data class Upload(val uri: LocalUri, val fileMetadata: FileMetadata?, val error: Throwable?)

/**
 * Uploads the files attached to messages (content:// uris) to the server and keeps what each
 * became: [fileMetadata] and, for the echoed message, the local uri of each file metadata id
 * ([resolvedUrls]).
 */
class AttachmentStore(private val context: Context, private val requests: ChatRequestContext) {
    private val uploads = ConcurrentHashMap<String, Deferred<Upload>>()

    val resolvedUrls: MutableMap<String, String> = ConcurrentHashMap()

    val fileMetadata: MutableMap<String, FileMetadata> = ConcurrentHashMap()

    /** The uploads of these files, started now for those not yet started (or failed before). */
    suspend fun upload(uris: Set<LocalUri>): List<Upload> = uris.map { uri ->
        val started = CompletableDeferred<Upload>()
        val running = uploads.compute(uri.value) { _, old -> if (old == null || (old.isCompleted && old.getCompleted().fileMetadata == null)) started else old }!!
        if (running === started) {
            try {
                started.complete(uploadNow(uri))
            } catch (e: Throwable) {
                started.complete(Upload(uri, null, e))
                throw e
            }
        }
        running
    }.map { it.await() }

    /** Waits for the uploads of these files (starting those not started). */
    suspend fun awaitUploads(uris: Set<LocalUri>): List<Upload> = upload(uris)

    fun removeUpload(uri: String) {
        uploads.remove(uri)
    }

    private suspend fun uploadNow(uri: LocalUri): Upload {
        val parsed = Uri.parse(uri.value)
        val content = try {
            withContext(requests.dispatcher) {
                context.contentResolver.openInputStream(parsed)?.use { it.readBytes() } ?: throw FileNotFoundException(uri.value)
            }
        } catch (e: java.io.IOException) {
            return Upload(uri, null, e)
        }
        val type = context.contentResolver.getType(parsed) ?: "application/octet-stream"
        return when (val result = requests.uploadFile(parsed.lastPathSegment.orEmpty(), type, content)) {
            is CallSuccess -> {
                val metadata = result.value.file_metadata
                if (metadata != null) {
                    fileMetadata[metadata.file_metadata_id] = metadata
                    resolvedUrls[metadata.file_metadata_id] = uri.value
                }
                Upload(uri, metadata, null)
            }
            is CallFailure -> Upload(uri, null, result.error)
        }
    }
}
