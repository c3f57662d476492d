package app.callbacks

import app.chat.ChatUiItem
import app.navigation.LoginRedirectSource
import app.navigation.MediaClickedEvent

/** What the chat hands to its host: sign-in, the upgrade offer, editing a message, the media viewer. */
interface ChatCallbacks {
    fun onLoginRedirect(source: LoginRedirectSource)

    fun onUpgrade(source: String)

    fun onEditMessage(item: ChatUiItem)

    fun onOpenMedia(event: MediaClickedEvent)

    /** Called when the task overlay closes itself. */
    val overlayCallback: () -> Unit
}
