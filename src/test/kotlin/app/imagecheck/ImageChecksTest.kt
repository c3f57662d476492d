/*
 * Runs the readable check and the HEIF check on files written to the cache directory. Each check
 * is invoked through invokeSuspend with a null continuation, and the result is cast to Boolean.
 * file() writes the bytes and wraps the file's Uri. ftyp() builds the start of an ISO media file,
 * whose brands the HEIF check inspects.
 */
package app.imagecheck

import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import media.MediaPostRepository
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ImagineSocketServer

/** The attachment checks on real files: readable at all, and HEIF or not (by the start of its ftyp box). */
@RunWith(RobolectricTestRunner::class)
class ImageChecksTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun file(name: String, bytes: ByteArray) = MediaPostRepository(Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(bytes) }))

    /**
     * Builds a 4-byte size with only the low byte set, then "ftyp", the major brand, 4 zero bytes
     * for the minor version, the compatible brands, and 64 zero bytes of padding. For example,
     * ftyp(24, "heic", "mif1", "heic") gives 8 + 4 + 4 + 8 = 24 box bytes, matching its size,
     * followed by the padding.
     */
    private fun ftyp(size: Int, major: String, vararg compatible: String): ByteArray {
        val body = (major + "\u0000\u0000\u0000\u0000" + compatible.joinToString("")).encodeUtf8().toByteArray()
        val header = byteArrayOf(0, 0, 0, size.toByte()) + "ftyp".toByteArray()
        return header + body + ByteArray(64)
    }

    /**
     * The cast assumes the check returns its answer without suspending.
     */
    private fun readable(source: MediaPostRepository) = FileReadableCheck(source, context, null as Continuation<*>?).invokeSuspend(Unit) as Boolean

    /**
     * True means the file is not HEIF.
     */
    private fun notHeif(source: MediaPostRepository) = HeifImageCheck(source, context, null as Continuation<*>?).invokeSuspend(Unit) as Boolean

    @Test
    fun anEmptyOrMissingFileIsRefusedAndAnyByteIsEnough() {
        // An empty file and a missing file both count as unreadable, while a single byte is enough
        // to pass.
        assertEquals(false, readable(file("empty.png", ByteArray(0))))
        assertEquals(false, readable(MediaPostRepository(Uri.fromFile(File(context.cacheDir, "missing.png")))))
        assertEquals(true, readable(file("one.bin", byteArrayOf(7))))
    }

    @Test
    fun heifIsToldByItsFtypBrands() {
        assertEquals(true, notHeif(file("red.png", ImagineSocketServer.solidPng(0xFF0000))))
        // A heic or mif1 major brand counts as HEIF, and so does heic listed only as a compatible
        // brand under isom.
        assertEquals(false, notHeif(file("phone.heic", ftyp(24, "heic", "mif1", "heic"))))
        assertEquals(false, notHeif(file("avif-like.heif", ftyp(32, "mif1", "miaf"))))
        assertEquals(false, notHeif(file("compatible.mp4", ftyp(24, "isom", "heic"))))
        assertEquals(true, notHeif(file("video.mp4", ftyp(24, "isom", "mp42"))))
        // Too short for a box header, or a box that claims more than there is: not HEIF.
        assertEquals(true, notHeif(file("short.bin", byteArrayOf(0, 0, 0))))
        // A box claiming 120 bytes is cut to 40, so it is not treated as HEIF even though it lists
        // the heic brand.
        assertEquals(true, notHeif(file("truncated.heic", ftyp(120, "isom", "heic").copyOf(40))))
    }
}
