// Hands on to gms SafeParcelReader, Compose's TextRange, ui-geometry's Size helpers and the read-only
// list copy coil3 keeps of the components its service loader finds.
package Va

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.text.TextRange
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import java.util.Collections

object v0_2 {
    /**
     * Reads the object header and returns the parcel position where the object's fields end. Pass
     * that value to w once all fields are read.
     */
    @JvmStatic
    fun O(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

    /**
     * Moves the position past the field whose size the header gives.
     */
    @JvmStatic
    fun J(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

    /**
     * Throws ParseException unless the parcel position equals end.
     */
    @JvmStatic
    fun w(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)

    @JvmStatic
    fun <T : Parcelable> r(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)

    @JvmStatic
    fun <T> v(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        SafeParcelReader.createTypedList(parcel, header, creator)

    @JvmStatic
    fun D(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)

    @JvmStatic
    fun q(parcel: Parcel, header: Int): ByteArray? = SafeParcelReader.createByteArray(parcel, header)

    @JvmStatic
    fun s(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)

    @JvmStatic
    fun t(parcel: Parcel, header: Int): ArrayList<String>? = SafeParcelReader.createStringList(parcel, header)

    @JvmStatic
    fun p(parcel: Parcel, header: Int): Bundle? = SafeParcelReader.createBundle(parcel, header)

    @JvmStatic
    fun F(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)

    @JvmStatic
    fun G(parcel: Parcel, header: Int): Long = SafeParcelReader.readLong(parcel, header)

    /**
     * The field's size in bytes, read from its header.
     */
    @JvmStatic
    fun H(parcel: Parcel, header: Int): Int = SafeParcelReader.readSize(parcel, header)

    /** The size check SafeParcelReader makes before reading a fixed-size field. */
    @JvmStatic
    fun P(parcel: Parcel, size: Int, expected: Int) {
        // For example, P(parcel, 4, 8) throws "Expected size 8 got 4 (0x4)".
        if (size != expected) {
            throw SafeParcelReader.ParseException(
                "Expected size $expected got $size (0x${Integer.toHexString(size)})", parcel
            )
        }
    }

    @JvmStatic
    fun i(start: Int, end: Int): Long {
        val range = TextRange(start, end)
        // start goes into the high 32 bits and end into the low 32, with the mask keeping end from
        // sign-filling the high half. For example, (2, 5) gives 0x0000000200000005.
        return (range.start.toLong() shl 32) or (range.end.toLong() and 0xffffffffL)
    }

    /**
     * size holds a packed width and height, and the centre halves each. For example, 100 by 40
     * gives the offset (50, 20), returned packed.
     */
    @JvmStatic
    fun y(size: Long): Long = Size(size).center.packedValue

    /**
     * The rectangle from the origin to (width, height).
     */
    @JvmStatic
    fun N(size: Long): Rect = Size(size).toRect()

    /** A read-only copy of [list], as coil3's (internal) List.toImmutableList makes it. */
    @JvmStatic
    fun <T> L(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}
