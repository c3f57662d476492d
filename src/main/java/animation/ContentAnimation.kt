// Hands on to androidx.compose.animation.ContentTransform.
package animation

typealias ContentAnimation = androidx.compose.animation.ContentTransform
