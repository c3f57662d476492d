// Hands on to androidx.compose.animation.core.Transition.Segment, of the Boolean states it is used for.
package z2

typealias H0_2 = androidx.compose.animation.core.Transition.Segment<Boolean>
