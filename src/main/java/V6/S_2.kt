// Hands on to androidx.navigation.NavOptionsBuilder.
package V6

typealias S_2 = androidx.navigation.NavOptionsBuilder
