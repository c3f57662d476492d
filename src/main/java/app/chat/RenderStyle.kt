package app.chat

/** How a generated image comes in while it is made. */
enum class RenderStyle { FADE_IN, SWEEP_FROM_TOP }
