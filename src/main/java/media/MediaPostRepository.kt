package media

// Hands on to okio: the content resolver's stream as a buffered source.
import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import okio.BufferedSource
import okio.buffer
import okio.source

/** An image picked to send, by its URI (content: or file:). */
class MediaPostRepository(val uri: Uri) : MediaSource {
    override fun open(context: Context): BufferedSource =
        (context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).source().buffer()
}
