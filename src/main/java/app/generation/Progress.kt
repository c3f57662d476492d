package app.generation

/** How far one generation is, from 0 to 1. */
data class Progress(val value: Float)
