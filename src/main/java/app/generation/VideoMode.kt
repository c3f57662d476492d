package app.generation

/** How a video is made from an image; [value] is the mode's name the video request carries. */
@JvmInline
value class VideoMode(val value: String)
