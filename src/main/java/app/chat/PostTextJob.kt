/*
 * Sends OpenLink to the controller's response channel when the agent message finds a link for
 * text.
 */
package app.chat

class PostTextJob(
    private val item: ChatUiItem,
    private val text: String,
    private val controller: ChatController
) {
    public suspend fun run() {
        item.agentMessage?.findLink(text)?.let { link ->
            controller.responseChannel.send(OpenLink(link))
        }
    }
}
