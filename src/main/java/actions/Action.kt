// Hands on to kotlin.Function0: an action without arguments whose result callers may read.
package actions

typealias Action = () -> Any?
