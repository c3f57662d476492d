/*
 * Creates an empty, uniquely named JPEG file in the app's external "public" files directory and
 * returns the content URI that XExternalFileProvider gives for it.
 */
package app.ui4

import android.content.Context
import android.net.Uri
import com.x.android.fileprovider.XExternalFileProvider
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

suspend fun createImageFileCoroutine(context: Context): Uri {
    val timeStamp: String =
        LocalDateTime.now()
            .format(
                DateTimeFormatter
                    .ofPattern("yyyyMMdd_HHmmss", Locale.getDefault())
            )
    val storageDir: File? =
        context.getExternalFilesDir("public")
    // createTempFile inserts a random part between the prefix and ".jpg", so two calls in the same
    // second still get different files; a null storageDir falls back to the system temp directory.
    val file = File.createTempFile(
        "JPEG_${timeStamp}_",
        ".jpg",
        storageDir
    )
    return XExternalFileProvider.getUriForFile(context, file)
}
