/*
 * Stores the app's settings as one JSON object in a DataStore file named settings.json.
 * SettingsSerializer decodes the file into Settings, treating undecodable text as corruption, and
 * encodes the whole object back on each write. SettingsStore builds the DataStore, and
 * ThemePreferences only carries a SettingsStore.
 */
package theme

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** The app's stored settings; [themeKey] is the picked theme's key, null until the user picks one. */
@Serializable
data class Settings(val themeKey: String? = null)

private object SettingsSerializer : Serializer<Settings> {
    /**
     * Returned while the file does not exist, so themeKey reads null until something is written.
     */
    override val defaultValue = Settings()

    override suspend fun readFrom(input: InputStream): Settings = try {
        // Reads the whole file as UTF-8; under the default Json an unknown key in the object
        // throws SerializationException.
        Json.decodeFromString(Settings.serializer(), input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        // No corruption handler is passed to DataStoreFactory, so this exception reaches whoever
        // reads the data.
        throw CorruptionException("Unreadable settings", e)
    }

    override suspend fun writeTo(t: Settings, output: OutputStream) {
        // The default Json omits values equal to their defaults, so Settings() writes {} and
        // Settings("x") writes {"themeKey":"x"}.
        output.write(Json.encodeToString(Settings.serializer(), t).encodeToByteArray())
    }
}

/** The app's settings file. */
class SettingsStore(val dataStore: DataStore<Settings>) {
    /**
     * DataStore allows one active instance per file in a process; building a second SettingsStore
     * from a Context makes DataStore throw on use.
     */
    constructor(context: Context) : this(
        DataStoreFactory.create(SettingsSerializer) { context.dataStoreFile("settings.json") }
    )
}

class ThemePreferences(val settingsStore: SettingsStore)
