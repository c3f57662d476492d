package media

import android.content.Context
import okio.BufferedSource

/** Something whose bytes the app reads, opened with a context. */
interface MediaSource {
    fun open(context: Context): BufferedSource
}
