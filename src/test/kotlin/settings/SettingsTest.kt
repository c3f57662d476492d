package settings

import ai.x.grok.main.GrokActivity
import ai.x.grok.main.Screens
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import di.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import root.RootChild
import server.StandInServerTest
import theme.ThemeStyle

/** The settings, opened from the home of the running app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInServerTest() {
    private lateinit var activity: GrokActivity

    /** Starts the app signed in as [email] and opens the settings from the home. */
    private fun openSettings(email: String) {
        // This must run before the activity starts, so the app's graph already holds the session
        // and credentials when the home is built.
        signInApp(email)
        activity = Screens.start(GrokActivity::class.java).get()
        Screens.until { "Settings" in Screens.texts(activity) }
        Screens.press(activity, "Settings")
        Screens.until { "Theme" in Screens.texts(activity) }
        val root = Screens.root(activity)
        assert(root.stack.value.active.instance is RootChild.Settings)
    }

    /**
     * Takes the first value the DataStore flow gives, which is its current stored state, and
     * blocks until it is read.
     */
    private fun storedTheme() = runBlocking { AppComponent.current.themePreferencesProvider.get().settingsStore.dataStore.data.first() }.themeKey

    @After
    fun closeApp() = Screens.closeAll()

    @Test
    fun aPickedThemeIsStoredAndSystemClearsIt() {
        openSettings("ann@mail.example")
        Screens.press(activity, "Lights out")
        // The store is written asynchronously, so the test waits on the stored value rather than
        // reading it once.
        Screens.until { storedTheme() == ThemeStyle.LIGHTS_OUT.key }
        Screens.press(activity, "System")
        Screens.until { storedTheme() == null }
        assertNull(storedTheme())
    }

    @Test
    fun theNameIsChangedOnTheServer() {
        openSettings("sam@mail.example")
        // Destructuring takes the first two text fields on screen, the first and last name; it
        // throws if fewer than two are shown.
        val (first, last) = Screens.fields(activity)
        // The padded " Sam " must arrive on the server as "Sam", so the spaces are trimmed
        // somewhere on the way.
        first.config[SemanticsActions.SetText].action!!(AnnotatedString(" Sam "))
        last.config[SemanticsActions.SetText].action!!(AnnotatedString("Lee"))
        Screens.until { true }
        Screens.press(activity, "Save")
        Screens.until { "Saved" in Screens.texts(activity) }
        // The user's record is found through a session asked for with the same email.
        val user = server.userOf(server.sessionFor("sam@mail.example"))!!
        assertEquals("Sam" to "Lee", user.given_name to user.family_name)
    }
}
