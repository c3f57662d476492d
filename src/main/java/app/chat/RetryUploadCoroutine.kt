/*
 * Re-uploads the content-scheme attachment urls of a user message, deduplicated as a set, and logs
 * how many there are. If the store returns a different number of file metadata ids than uris were
 * sent, removeUpload is called for every uri sent; for example, 3 uris yielding 2 ids removes all
 * 3.
 */
package app.chat

import model.LocalUri
import logging.LogLevel
import logging.LogRegistry

internal suspend fun retryUploadCoroutine(state: UserMessage, controller: ChatController) {
    val localContentUris = state.attachments
        .map { it.url }
        .filter { it.startsWith("content://") }
        .mapNotNull(::LocalUri)
        .toSet()

    val retryMessage =
        "GrokChatController retry - upload localContentUris(${localContentUris.size}): $localContentUris"
    LogRegistry.writers.values
        .filter { it.minLevel <= LogLevel.Debug }
        .forEach { it.debug(null, retryMessage, null) }

    val fileMetadata = controller.attachmentStore
        .upload(localContentUris)
        .mapNotNull { it.fileMetadata?.file_metadata_id }

    if (localContentUris.size != fileMetadata.size) {
        localContentUris.forEach { controller.attachmentStore.removeUpload(it.value) }
    }
}
