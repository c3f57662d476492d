/*
 * Other names for the theme style and the app's palette type.
 */
package theme

typealias ThemeMode = ThemeStyle

typealias Palette = app.ui.theme.Palette
