/*
 * Draws the settings screen from SettingsComponent's two flows: the stored theme and the outcome
 * of the last name save. Tapping a theme row calls pickTheme, which writes the store, and the
 * radio buttons then follow the store's flow rather than any local selection. The name fields keep
 * their text in remembered state and hand it to saveName only when Save is pressed.
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import theme.ThemeStyle

/**
 * Pairs each theme with its label; the null entry stands for following the system and matches a
 * stored key of null.
 */
private val themeChoices = listOf(ThemeStyle.STANDARD to "Standard", ThemeStyle.DIM to "Dim", ThemeStyle.LIGHTS_OUT to "Lights out", null to "System")

/** Draws the settings: back, the theme choices, and the name fields with their save. */
@Composable
fun SettingsScreen(component: SettingsComponent, modifier: Modifier = Modifier) {
    // Starts at null until the store emits, so System shows as selected for a moment before the
    // stored theme arrives.
    val theme by component.theme.collectAsState(null)
    val saved by component.nameSaved.collectAsState()
    // The fields start empty and are not filled from the user's current name.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    Column(modifier) {
        TextButton(onClick = component.onBack) { Text("Back") }
        Text("Theme")
        for ((style, label) in themeChoices) {
            // The whole row is selectable, so tapping the label picks the theme too; comparing
            // with == lets null match the System row.
            Row(Modifier.selectable(selected = theme == style, onClick = { component.pickTheme(style) })) {
                // A null onClick leaves taps to the row, so one tap triggers a single pickTheme.
                RadioButton(selected = theme == style, onClick = null)
                Text(label)
            }
        }
        TextField(firstName, { firstName = it }, label = { Text("First name") })
        TextField(lastName, { lastName = it }, label = { Text("Last name") })
        TextButton(onClick = { component.saveName(firstName, lastName) }) { Text("Save") }
        // Nothing shows before the first save, then only the outcome of the latest one.
        saved?.let { Text(if (it) "Saved" else "Couldn't save") }
    }
}
