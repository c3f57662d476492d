/*
 * Lets code name app.ui.theme.AppTheme as ThemeAccess.
 */
package app.ui.themeaccess

typealias ThemeAccess = app.ui.theme.AppTheme
