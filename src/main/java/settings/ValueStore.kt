// Hands on to DataStore's preferences (androidx.datastore.preferences.core).
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A settings file of DataStore preferences. */
class SettingsSource(val dataStore: DataStore<Preferences>) {
    fun flow(): Flow<Preferences> = dataStore.data
}

/** The entries of a settings file: [entries] holds the last ones loaded or written (null before). */
class ValueStore(val source: SettingsSource) {
    private val state = MutableStateFlow<Preferences?>(null)

    val entries: StateFlow<Preferences?> = state.asStateFlow()

    fun publish(entry: Preferences) {
        state.value = entry
    }

    /** Reads the file's entries. */
    suspend fun load() = coroutineScope { ResultLoader(this@ValueStore).invoke(this) }

    /** Writes [value] under [key]; null removes the key. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> set(key: Preferences.Key<T>, value: T?) {
        source.dataStore.edit(EntryUpdater(value, key as Preferences.Key<Any>, this))
    }
}
