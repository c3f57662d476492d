// Hands on to androidx.navigation.NavigatorState.
package V6

typealias p = androidx.navigation.NavigatorState
