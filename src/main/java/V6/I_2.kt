// Hands on to androidx.navigation.NavGraph.
package V6

typealias I_2 = androidx.navigation.NavGraph
