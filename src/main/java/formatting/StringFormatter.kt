package formatting

/** A text handed to voice mode's parent as it is (voice mode's session message). */
@JvmInline
value class StringFormatter(val text: String)
