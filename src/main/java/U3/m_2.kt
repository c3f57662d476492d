// Hands on to androidx.compose.ui.input.pointer.PointerEventPass.
@file:JvmName("PointerEventPassAlias")

package U3

typealias m_2 = androidx.compose.ui.input.pointer.PointerEventPass
