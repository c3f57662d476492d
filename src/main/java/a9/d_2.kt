// Hands on to androidx.lifecycle.Lifecycle.
package a9

import androidx.lifecycle.Lifecycle

typealias d_2 = Lifecycle

val Lifecycle.state: Lifecycle.State get() = currentState
