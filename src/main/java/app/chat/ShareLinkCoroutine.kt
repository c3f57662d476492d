/*
 * Asks the repository, on its dispatcher, to share a conversation in the given mode and reports
 * the outcome through the controller's response channel: OpenShareSheet with the link and title on
 * success, ShareFailed otherwise.
 */
package app.chat

import com.google.android.gms.internal.measurement.I2_2
import conversations.ShareConversationCall
import grok_api.ShareConversationResponse
import kotlinx.coroutines.withContext
import result.CallFailure as Failure
import result.CallSuccess as Success

internal class ShareLinkCoroutine(private val viewModel: ChatController, private val conversationId: String, private val shareMode: String) {

  suspend fun run() {
    val events = viewModel.responseChannel
    val repository = viewModel.repository
    when (val shareResult = withContext(repository.dispatcher, ShareConversationCall(repository, conversationId, shareMode, null))) {
      is Success -> {
        val shareUrl = I2_2.l("https://app.example/share/", (shareResult.value as ShareConversationResponse).share_link_id)
        // A failed title lookup only leaves the title null, and the share sheet still opens.
        val shareTitle = when (val titleResult = repository.loadConversationTitle(conversationId)) {
          is Failure -> null
          is Success -> titleResult.value
        } as String?
        events.send(OpenShareSheet(shareUrl, shareTitle))
      }
      is Failure -> events.send(ShareFailed)
    }
  }
}
