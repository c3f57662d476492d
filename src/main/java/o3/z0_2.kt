// Hands on to androidx.compose.runtime.CompositionLocalMap.
package o3

typealias z0_2 = androidx.compose.runtime.CompositionLocalMap
