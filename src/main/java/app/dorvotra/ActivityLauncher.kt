package app.dorvotra

import android.content.Context
import android.content.Intent

/** Starts an activity for [I]. */
fun interface ActivityLauncher<I> {
    fun launch(input: I)
}

/** What is shared: the conversation's link. */
data class ShareRequest(val shareLink: String)

/** Offers the link to the apps that take shared text (the system's chooser). */
class ShareChooser(private val context: Context) : ActivityLauncher<ShareRequest> {
    override fun launch(input: ShareRequest) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, input.shareLink)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
