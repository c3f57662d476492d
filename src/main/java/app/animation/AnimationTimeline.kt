package app.animation

import androidx.compose.runtime.LongState

/** When the next piece of streamed content starts fading in, in wall-clock milliseconds. */
class AnimationTimeline(val startTime: LongState)
