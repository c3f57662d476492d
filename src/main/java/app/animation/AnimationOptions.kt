package app.animation

/** Whether streamed rich text content fades in, and how long each piece takes to fade in. */
data class AnimationOptions(
    val animate: Boolean,
    val durationMillis: Int,
)
