// Hands on to androidx.navigation.NavBackStackEntry.
package V6

typealias l_2 = androidx.navigation.NavBackStackEntry
