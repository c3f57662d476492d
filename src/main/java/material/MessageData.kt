// Hands on to androidx.compose.material3.SnackbarData.
package material

typealias MessageData = androidx.compose.material3.SnackbarData
