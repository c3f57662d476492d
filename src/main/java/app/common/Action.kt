// Hands on to Kotlin's function type () -> Unit: a click or other action without arguments.
package app.common

typealias Action = () -> Unit
