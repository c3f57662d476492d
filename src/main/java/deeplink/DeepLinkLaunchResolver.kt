package deeplink

import ai.x.grok.main.GrokActivity
import android.net.Uri
import startup.DeepLinkHandler

/** Case 2 of the activity's launch lambdas: hands the launch deep link to the handler. */
class DeepLinkLaunchResolver(
    private val tag: Int,
    private val activity: GrokActivity,
    private val handler: DeepLinkHandler,
) : (Uri?) -> Any? {
    override fun invoke(link: Uri?): Any? = when (tag) {
        2 -> handler.launch(activity, link)
        else -> throw IllegalArgumentException("No launch case $tag")
    }
}
