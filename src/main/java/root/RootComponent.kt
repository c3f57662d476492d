package root

import android.net.Uri
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import startup.AuthState
import startup.UnauthenticatedState

/** A child of the root stack: the screen's config and its component context. */
class RootChild(val config: RootConfig, val componentContext: ComponentContext)

/** What the root needs to pick and build its children; [deepLink] is the link its screens open. */
class RootDependencies(val authState: AuthState, val loginRequired: Boolean, val deepLink: Uri?) {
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
                childFactory = ::RootChild,
            )
            return RootComponent(navigator, stack)
        }
    }
}
