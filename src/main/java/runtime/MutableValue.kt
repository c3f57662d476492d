// Hands on to androidx.compose.runtime.MutableState, under the name the lambdas give a state of any value.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
