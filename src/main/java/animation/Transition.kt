// Hands on to androidx.compose.animation.ContentTransform.
package animation

typealias Transition = androidx.compose.animation.ContentTransform
