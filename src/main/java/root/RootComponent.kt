package root

import android.net.Uri
import auth.login.LoginCallbacks
import auth.login.LoginComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.LoginArgs
import startup.AuthState
import startup.UnauthenticatedState

/** A child of the root stack. */
sealed interface RootChild {
    class Login(val component: LoginComponent) : RootChild

    /** The conversation home; its component comes with the home's screen. */
    class Home(val componentContext: ComponentContext) : RootChild
}

/** What the root needs to pick and build its children; [deepLink] is the link its screens open. */
class RootDependencies(
    val authState: AuthState,
    val loginRequired: Boolean,
    val deepLink: Uri?,
    val appComponent: AppComponent,
) {
    /** A new user sees sign-in when the app requires it, else the conversation home. */
    fun initialStack(): List<RootConfig> =
        if (loginRequired && authState is UnauthenticatedState) listOf(RootConfig.Login) else listOf(RootConfig.Home)
}

/** The app's root: a stack of screens driven by [navigator]. */
class RootComponent(val navigator: StackNavigation<RootConfig>, val stack: Value<ChildStack<RootConfig, RootChild>>) {
    companion object {
        fun create(context: ComponentContext, dependencies: RootDependencies): RootComponent {
            val navigator = StackNavigation<RootConfig>()
            val stack = context.childStack(
                source = navigator,
                serializer = RootConfig.serializer(),
                initialStack = dependencies::initialStack,
                handleBackButton = true,
            ) { config, childContext ->
                when (config) {
                    RootConfig.Login -> RootChild.Login(
                        dependencies.appComponent.loginComponent(
                            childContext,
                            LoginArgs(),
                            LoginCallbacks { navigator.replaceAll(RootConfig.Home) },
                        )
                    )
                    RootConfig.Home -> RootChild.Home(childContext)
                }
            }
            // Once the user is signed in, sign-in gives way to the home.
            context.coroutineScope(Dispatchers.Main.immediate).launch {
                dependencies.appComponent.credentialsRepository.credentials.filterNotNull().collect {
                    if (stack.value.active.instance is RootChild.Login) navigator.replaceAll(RootConfig.Home)
                }
            }
            return RootComponent(navigator, stack)
        }
    }
}
