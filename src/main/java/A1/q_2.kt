// Hands on to androidx.activity.compose.ManagedActivityResultLauncher.
package A1

typealias q_2 = androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
