// Hands on to kotlin.Function0: a callback without arguments.
package callbacks

typealias Callback = () -> Unit
