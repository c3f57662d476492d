// Hands on to androidx.navigation.NavController.
package V6

typealias r_2 = androidx.navigation.NavController
