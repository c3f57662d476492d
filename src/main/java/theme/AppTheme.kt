/*
 * Three names for the app's AppTheme object.
 */
package theme

typealias AppTheme = app.ui.theme.AppTheme

typealias ThemeAccess = app.ui.theme.AppTheme

typealias Ui = app.ui.theme.AppTheme
