package settings

import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import grpc.executeGrpcCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.GrokGrpcService
import result.CallSuccess
import theme.SettingsStore
import theme.ThemeStyle
import userprofile.editUser

/**
 * The settings screen: the theme, stored where the start's theme code reads it (none picked
 * follows the system), and the signed-in user's name, changed on the server through editUser.
 */
class SettingsComponent(
    context: ComponentContext,
    private val settingsStore: SettingsStore,
    private val service: GrokGrpcService,
    private val auth: AuthInitialisationUseCase,
    private val analytics: GrokAnalyticsTracker,
    val onBack: () -> Unit,
) : ComponentContext by context {
    private val scope = coroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    val theme: Flow<ThemeStyle?> = settingsStore.dataStore.data.map { ThemeStyle.fromKey(it.themeKey) }

    /** Whether the last name change was saved; null before any. */
    val nameSaved = MutableStateFlow<Boolean?>(null)

    fun pickTheme(style: ThemeStyle?) {
        scope.launch { settingsStore.dataStore.updateData { it.copy(themeKey = style?.key) } }
    }

    fun saveName(firstName: String, lastName: String) {
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                executeGrpcCall(service.authClient(), auth, analytics, "edit_user") { editUser(firstName, lastName) }
            }
            nameSaved.value = result is CallSuccess
        }
    }
}
