package app.grok.voice

/**
 * Voice mode's callbacks to the screen that opens it, in the order that screen passes them
 * (DefaultConversationComponent): [dismissInput] dismisses the input before a session starts,
 * [newChat] starts a new chat, [openChat] opens a chat by its id, [back] leaves and
 * [openSettings] opens the settings. [I] is the type of the id [openChat] takes.
 */
class VoiceModeCallbacks<I>(
    val dismissInput: () -> Unit,
    val newChat: () -> Unit,
    val openChat: (I) -> Unit,
    val back: () -> Unit,
    val openSettings: () -> Unit,
)
