// Hands on to kotlin.Function0: an action without arguments.
package functions

typealias Action = () -> Unit
