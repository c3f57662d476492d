// Hands on to a Kotlin function type: the current bounds of a bring-into-view request (androidx.compose.ui.geometry.Rect, null when unknown).
@file:JvmName("CurrentBoundsAlias")

package Q2

typealias e_2 = () -> androidx.compose.ui.geometry.Rect?
