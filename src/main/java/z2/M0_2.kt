// Hands on to androidx.compose.animation.core.Transition, of the enter/exit states an animated visibility scope runs.
package z2

typealias M0_2 = androidx.compose.animation.core.Transition<androidx.compose.animation.EnterExitState>
