/*
 * Checks that ValueStore writes a preference through a DataStore kept in a temporary file. Setting
 * null removes the key, and after reloading from the file the key stays gone. Each test instance
 * gets its own temporary directory, and the scope is cancelled after the test.
 */
package settings

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueStoreTest {
    /**
     * With a SupervisorJob, one failing child does not cancel the DataStore's scope. tearDown
     * cancels the scope to stop the store.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val file = Files.createTempDirectory("settings").resolve("settings.preferences_pb").toFile()
    /**
     * Each call builds a new DataStore on the same file, so call it once per test; DataStore
     * allows only one active instance per file in a process.
     */
    private fun store() = ValueStore(SettingsSource(PreferenceDataStoreFactory.create(scope = scope) { file }))

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aValueIsWrittenAndANullRemovesIt() = runBlocking {
        val key = booleanPreferencesKey("settings_email_enabled")
        val store = store()
        store.set(key, true)
        assertEquals(true, store.entries.value!![key])

        store.set(key, null)
        assertNull(store.entries.value!![key])
        // load reads back from the file, which shows the removal was written and not only held in
        // entries.
        store.load()
        assertNull(store.entries.value!![key])
    }
}
