package theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

private val THEME_KEY = stringPreferencesKey("theme")

/** The stored theme key, if the user picked a theme. */
val Preferences.themeKey: String? get() = this[THEME_KEY]

/** The app's settings file. */
class SettingsStore(val dataStore: DataStore<Preferences>) {
    constructor(context: Context) : this(
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }
    )
}

class ThemePreferences(val settingsStore: SettingsStore)
