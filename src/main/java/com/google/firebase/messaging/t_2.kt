package com.google.firebase.messaging

/**
 * Voice mode's callbacks to the screen that opens it, in the order that screen passes them
 * (DefaultConversationComponent: dismiss the input, new chat, open a chat by its id, back,
 * settings), named as voice mode reads them: [d] dismisses the input before a session starts,
 * [c] opens a chat. [I] is the type of the id [c] takes.
 */
class t_2<I>(
    val d: () -> Unit,
    val a: () -> Unit,
    val c: (I) -> Unit,
    val b: () -> Unit,
    val e: () -> Unit,
)
