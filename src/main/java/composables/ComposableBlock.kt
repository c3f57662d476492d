// Hands on to androidx.compose.runtime.internal.ComposableLambda.
package composables

typealias ComposableBlock = androidx.compose.runtime.internal.ComposableLambda
