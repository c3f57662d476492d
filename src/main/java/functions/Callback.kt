// Hands on to kotlin.Function0: a callback without arguments.
package functions

typealias Callback = () -> Unit
