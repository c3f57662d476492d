package app.overlay.content

/** The overlay content's callbacks: its own event, and its closing. */
class OverlayContentCallbacks(val onEvent: () -> Unit, val onClose: () -> Unit)
