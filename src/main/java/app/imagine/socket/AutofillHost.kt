package app.imagine.socket

/** Receives what happens on the image-generation socket of an [ImagineSocketSession]. */
interface AutofillHost {
    fun onOpen()

    fun onMessage(text: String)

    /** The socket is closed or failed; [error] is null for a normal close. */
    fun onClosed(error: Throwable?)
}
