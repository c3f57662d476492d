/*
 * Shows a just-received response in the chat state, waits for the message's attachments to upload,
 * then either marks the last chat item with an upload error or streams the rest of the reply. An
 * existing conversation (non-blank id and at least one item) continues through AddResponseCall
 * with a parent response id; otherwise CreateConversationCall starts a new one. Each stream first
 * re-emits the initial response, and its chunks go to EmitCollector in the caller's scope.
 */
package app.chat

import conversations.AddResponseCall
import conversations.CreateConversationCall
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import model.LocalUri
import result.CallSuccess as Success

internal class AddResponseCoroutine(private val viewModel: ChatController, private val response: AddResponseResponse, private val attachmentIds: Set<LocalUri>, private val message: String, private val modelName: String?, private val parentResponseId: String?, private val quickAnswer: Boolean, private val thinkHarder: Boolean) {

  /**
   * The initial event is sent before awaiting uploads, so the reply appears at once even if
   * uploads are slow.
   */
  suspend fun run(coroutineScope: CoroutineScope) {
    val currentTitle = viewModel.uiState.value.conversationId?.id
    // A conversation id plus existing items means an existing conversation. Otherwise the response
    // is wrapped as the first chunk of a new conversation.
    if (currentTitle != null && currentTitle.isNotBlank() && viewModel.uiState.value.messages.isNotEmpty()) {
      viewModel.handleStreamEvent(Success(response))
    } else {
      viewModel.handleStreamEvent(Success(CreateConversationAndRespondResponseChunk(response)))
    }
    val uploads = viewModel.attachmentStore.awaitUploads(attachmentIds)
    val fileMetadataIds = uploads.mapNotNull { it.fileMetadata?.file_metadata_id }
    // Only uploads with file metadata yield an id, so with three attachments and two ids this is
    // true and nothing is sent.
    val hasError = fileMetadataIds.size != attachmentIds.size
    if (hasError) {
      // Not every attachment uploaded: attach the upload error to the last item.
      val error = uploads.firstOrNull { it.error != null }?.error
      val errorContent = viewModel.mapError(error)
      val items = viewModel.uiState.value.messages
      val lastItem = items.lastOrNull()
      // With no items the list is kept as is, though the loading and searching flags are still
      // cleared.
      val updatedItems = if (lastItem != null) (items.dropLast(1) + lastItem.copy(errorContent = errorContent)).toImmutableList() else items
      viewModel.uiState.update { it.copy(messages = updatedItems, isSearching = false, isLoading = false) }
    } else {
      // The same existing-conversation check is read again from the state as it stands after the
      // initial event.
      val chunks = if (currentTitle != null && currentTitle.isNotBlank() && viewModel.uiState.value.messages.isNotEmpty()) {
        val repository = viewModel.repository
        // An explicit response id wins; otherwise the state's last response id, or "" when none.
        val parentId = parentResponseId ?: viewModel.uiState.value.responseId.orEmpty()
        val prompt = viewModel.resolveQuery(message, attachmentIds)
        val model = viewModel.uiState.value.model
        withContext(repository.dispatcher, AddResponseCall(repository, currentTitle, modelName, model, quickAnswer, thinkHarder, prompt, parentId, fileMetadataIds, null))
          .onStart { emitAddResponse(response) }
      } else {
        val repository = viewModel.repository
        val prompt = viewModel.resolveQuery(message, attachmentIds)
        val model = viewModel.uiState.value.model
        withContext(repository.dispatcher, CreateConversationCall(repository, modelName, model, prompt, fileMetadataIds, null))
          .onStart { emitCreateConversationChunk(response) }
      }
      // However the stream ends (its failures come as results), searching is over.
      chunks.onCompletion { viewModel.uiState.update { it.copy(isSearching = false) } }.collect(EmitCollector(coroutineScope, viewModel, 1))
    }
  }
}
