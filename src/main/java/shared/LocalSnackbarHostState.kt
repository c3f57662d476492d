/*
 * Gives the shared package the theme's snackbar host composition local, read through a getter.
 */
package shared

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProvidableCompositionLocal

val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> get() = app.theme.LocalSnackbarHostState
