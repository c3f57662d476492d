package imageformat

import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

/** How a HEIF image starts: its ftyp box, with a HEIF brand as the major one or among the compatible ones. */
object ImageSignatures {
    private val FTYP = "ftyp".encodeUtf8()
    private val MAJOR_BRANDS = listOf("heic", "heix", "hevc", "hevx", "mif1", "msf1").map { it.encodeUtf8() }

    /** The first twelve bytes of the common HEIF files: an ftyp box of 24 bytes, or of 28, with brand heic. */
    @JvmField
    val BYTES_MAGIC: ByteString = byteArrayOf(0, 0, 0, 0x18).toByteString() + "ftypheic".encodeUtf8()

    @JvmField
    val BYTES_MAGIC_Y: ByteString = byteArrayOf(0, 0, 0, 0x1C).toByteString() + "ftypheic".encodeUtf8()

    @JvmField
    val FTYP_BRAND_PRIMARY: ByteString = "heic".encodeUtf8()

    @JvmField
    val FTYP_BRAND_SECONDARY: ByteString = "mif1".encodeUtf8()

    /** True when the source starts with an ftyp box whose major brand is a HEIF one. */
    @JvmStatic
    fun isKnownSignature(source: BufferedSource): Boolean =
        source.rangeEquals(4, FTYP) && MAJOR_BRANDS.any { source.rangeEquals(8, it) }

    private operator fun ByteString.plus(other: ByteString): ByteString = (toByteArray() + other.toByteArray()).toByteString()
}
