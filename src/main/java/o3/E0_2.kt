// Hands on to androidx.compose.runtime.ProvidedValue, a value given to a CompositionLocal.
package o3

typealias E0_2 = androidx.compose.runtime.ProvidedValue<*>
