package app.text

/** Typed text cut to at most [maxLength] characters. */
class TextInput(text: String, maxLength: Int) {
    val text: String = text.take(maxLength)
}
