// Hands on to androidx.navigation.NavDestination.
package V6

typealias F_2 = androidx.navigation.NavDestination
