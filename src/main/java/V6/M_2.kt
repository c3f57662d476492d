// Hands on to androidx.navigation.NavHostController.
package V6

typealias M_2 = androidx.navigation.NavHostController
