// Hands on to androidx.compose.animation.core.RepeatMode.
package z2

typealias d0_2 = androidx.compose.animation.core.RepeatMode
