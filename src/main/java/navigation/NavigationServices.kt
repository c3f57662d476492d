package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.staticCompositionLocalOf
import com.arkivanov.decompose.router.stack.StackNavigation
import root.RootConfig

/** Opens links outside the app. */
class LinkHandler(private val context: Context) {
    fun open(uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The root's navigation and the link opener, for screens deep in the tree. */
class NavigationServices(val router: StackNavigation<RootConfig>, val linkHandler: LinkHandler)

val LocalNavigationServices = staticCompositionLocalOf<NavigationServices> {
    error("No NavigationServices provided")
}
