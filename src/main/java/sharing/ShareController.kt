package sharing

import android.content.Context
import android.content.Intent
import app.image.model.ImageWithPrompt

/** Shares an image through the system's share sheet: its prompt and its address. */
class ShareController(private val context: Context) {
    fun share(image: ImageWithPrompt) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, image.prompt)
            .putExtra(Intent.EXTRA_TEXT, "${image.prompt}\n${image.image.url}")
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
