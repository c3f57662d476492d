/*
 * Lets code in this package name app.ui.theme.AppTheme as AppTheme.
 */
package apptheme

typealias AppTheme = app.ui.theme.AppTheme
