package settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class EntryUpdater(
    private val value: Any?,
    private val key: Preferences.Key<Any>,
    private val store: ValueStore) : suspend (MutablePreferences) -> Unit {

    // Stores the value under the key, or removes the key when the value is null.
    override suspend fun invoke(entry: MutablePreferences) {
        if (value != null) entry[key] = value
        else {
            entry.remove(key)
        }
        // Runs after both branches, so removals are published like writes.
        store.publish(entry)
    }
}
