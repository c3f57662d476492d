/*
 * Draws the login screen from the component's state and carries out its one-off events. Each event
 * does one of three things. It runs a Credential Manager request and hands the response or error
 * back through onCredentialResult, it opens a web sign-in in the browser, or it sets a notice
 * shown under the content. Exactly one panel shows at a time: the multi-factor step, the existing
 * sign-in methods, or the sign-in choices. Buttons only call back into the component, and every
 * change returns through its state flow.
 */
package auth.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.GetCredentialException
import app.R
import methods.ExistingLoginMethod
import model.LoginProvider

/** The web sign-in; its link back to the app carries the one-time token (LoginArgs.token). */
private const val WEB_SIGN_IN_URL = "https://accounts.app.example/sign-in"

/**
 * The login screen of [component]: the sign-in choices, or the multi-factor step, or the address's
 * existing sign-in methods. It carries out the component's events (the Credential Manager request,
 * the web sign-ins) and shows why a sign-in failed.
 */
@Composable
fun LoginContent(component: LoginComponentContract, modifier: Modifier = Modifier) {
    val state by component.state.collectAsState()
    val context = LocalContext.current
    // Remembered in this composition only, so the notice is lost when the activity is recreated.
    var notice by remember { mutableStateOf<Int?>(null) }

    // Keyed on component: a new component cancels this collector and starts one on the new
    // component's events; collection stops when LoginContent leaves composition.
    LaunchedEffect(component) {
        component.events.collect { event ->
            when (event) {
                is CredentialRequestEvent -> {
                    // Clears an earlier failure notice before a new credential attempt.
                    notice = null
                    try {
                        // getCredential suspends the collector until the user finishes the system
                        // sheet, so later events wait behind it.
                        val response = CredentialManager.create(context).getCredential(context, event.request)
                        component.onCredentialResult(event.request, response, null)
                    } catch (e: GetCredentialException) {
                        // On GetCredentialException the component gets a null response along with
                        // the error and decides what follows.
                        component.onCredentialResult(event.request, null, e)
                    }
                }
                is ProviderLoginEvent -> openWebSignIn(
                    context,
                    event.redirectUrl ?: "$WEB_SIGN_IN_URL?provider=${if (event.provider == LoginProvider.X) "x" else "sso"}",
                )
                EmailLoginEvent -> openWebSignIn(context, "$WEB_SIGN_IN_URL?provider=email")
                is CreateAccountEvent -> openWebSignIn(context, "$WEB_SIGN_IN_URL?provider=email&sign_up=${Uri.encode(event.email)}")
                // The three failure events only set the notice; it stays until another notice or
                // the next credential request replaces it.
                LoginFailedEvent -> notice = R.string.login_failed
                NoMfaDevicesEvent -> notice = R.string.login_no_mfa_devices
                MfaDevicesLoadFailedEvent -> notice = R.string.login_mfa_devices_failed
            }
        }
    }

    // 24 dp of padding around the content and 12 dp between children, including the notice below
    // the panel.
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val mfaState = state.mfaState
        val existing = state.existingLoginMethods
        // mfaState is checked first, so the multi-factor step hides the methods sheet while both
        // are set.
        when {
            mfaState != null -> MfaStep(component, mfaState, state.isLoading)
            existing != null -> ExistingMethods(component, existing)
            else -> Choices(component, state)
        }
        // notice holds a string resource id, resolved here so the text follows the current locale.
        notice?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
    }
}

/**
 * The Google and email buttons are disabled only while their own sign-in is loading; X and SSO
 * pass no redirect URL.
 */
@Composable
private fun Choices(component: LoginComponentContract, state: LoginUiState) {
    Text(stringResource(R.string.login_title), style = MaterialTheme.typography.headlineMedium)
    // A message handed in when the screen opened, shown above the buttons when set.
    state.args.pendingMessage?.let { Text(it) }
    Button(component::onGoogleLoginTapped, Modifier.fillMaxWidth(), enabled = !state.args.isGoogleLoading) {
        Text(stringResource(R.string.login_google))
    }
    OutlinedButton(component::onEmailLoginTapped, Modifier.fillMaxWidth(), enabled = !state.args.isEmailLoading) {
        Text(stringResource(R.string.login_email))
    }
    OutlinedButton({ component.onProviderLoginTapped(LoginProvider.X, null) }, Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.login_x))
    }
    OutlinedButton({ component.onProviderLoginTapped(LoginProvider.SSO, null) }, Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.login_sso))
    }
    TextButton(component::onSkip) { Text(stringResource(R.string.login_skip)) }
}

@Composable
private fun MfaStep(component: LoginComponentContract, mfaState: MfaState, isLoading: Boolean) {
    Text(stringResource(R.string.login_mfa_title), style = MaterialTheme.typography.headlineMedium)
    val selected = mfaState.selectedOption
    if (selected == null) {
        for (option in mfaState.options) {
            OutlinedButton({ component.onMfaOptionSelected(option) }, Modifier.fillMaxWidth()) {
                Column {
                    Text(option.name)
                    option.lastUsed?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
        // The spinner shows only under the device list, while isLoading is set.
        if (isLoading) CircularProgressIndicator()
    } else {
        Text(selected.name)
        // A null code shows as an empty field; each keystroke goes to onMfaCodeChanged and comes
        // back through the state.
        OutlinedTextField(
            value = mfaState.code.orEmpty(),
            onValueChange = component::onMfaCodeChanged,
            label = { Text(stringResource(R.string.login_mfa_code)) },
            singleLine = true,
        )
        // Submitting needs a non-empty code and no request in flight.
        Button(component::onMfaCodeSubmitted, enabled = !isLoading && !mfaState.code.isNullOrEmpty()) {
            Text(stringResource(R.string.login_mfa_submit))
        }
        // Choosing another device is offered only when there is more than one to choose from.
        if (mfaState.options.size > 1) {
            TextButton(component::onMfaOptionCleared) { Text(stringResource(R.string.login_mfa_other)) }
        }
    }
    // Cancel shows in both stages and calls onReset.
    TextButton(component::onReset) { Text(stringResource(R.string.login_cancel)) }
}

@Composable
private fun ExistingMethods(component: LoginComponentContract, existing: ExistingLoginMethods) {
    // An address with no methods gets a one-line message, but the create-account and cancel
    // buttons show either way.
    if (existing.methods.isEmpty()) {
        Text(stringResource(R.string.login_existing_none, existing.email))
    } else {
        Text(stringResource(R.string.login_existing_title, existing.email), style = MaterialTheme.typography.headlineSmall)
        for (method in existing.methods) {
            // The when has no else, so it lists every ExistingLoginMethod; a new method needs its
            // label added here.
            val label = when (method) {
                ExistingLoginMethod.Email -> R.string.login_method_email
                ExistingLoginMethod.X -> R.string.login_method_x
                ExistingLoginMethod.Google -> R.string.login_method_google
            }
            OutlinedButton({ component.onExistingLoginMethodTapped(method) }, Modifier.fillMaxWidth()) { Text(stringResource(label)) }
        }
    }
    Button(component::onCreateNewAccountTapped, Modifier.fillMaxWidth()) { Text(stringResource(R.string.login_create_account)) }
    TextButton(component::onExistingLoginMethodsDismissed) { Text(stringResource(R.string.login_cancel)) }
}

/**
 * Opens url in the app that handles ACTION_VIEW for it, and does nothing if none does.
 */
private fun openWebSignIn(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
    // startActivity throws.
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No browser on the device: the sign-in stays on this screen.
    }
}
