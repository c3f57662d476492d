/*
 * Composable readers of AppTheme's colors and shapes; chatColors and extendedColors return the
 * same colors.
 */
package theme

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonShapes

@Composable
fun chatColors(): HorizonColors = AppTheme.colors

@Composable
fun extendedColors(): HorizonColors = AppTheme.colors

@Composable
fun chatShapes(): HorizonShapes = AppTheme.shapes
