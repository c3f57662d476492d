// Hands on to Kotlin's function type () -> Unit.
package app.function

typealias Action = () -> Unit
