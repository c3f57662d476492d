package uuid

import hex.writeHexPairs
import java.io.Serializable

/**
 * Represents an immutable universally unique identifier (UUID).
 * A UUID represents a 128-bit value.
 */
class Uuid(val mostSigBits: Long, val leastSigBits: Long) : Comparable<Any>, Serializable {

    companion object {
        /**
         * The nil (all-zero) UUID.
         */
        @JvmField
        val NIL: Uuid = uuid.Uuid(0L, 0L)
    }

    /** Compares both halves as unsigned values, most significant half first. */
    override fun compareTo(other: Any): Int {
        // Any argument that is not a Uuid throws ClassCastException here instead of being ordered.
        val that = other as Uuid
        return if (mostSigBits != that.mostSigBits) {
            // An unsigned comparison makes a half with its top bit set sort after
            // 0x7FFFFFFFFFFFFFFF, unlike a signed comparison.
            java.lang.Long.compareUnsigned(mostSigBits, that.mostSigBits)
        } else {
            java.lang.Long.compareUnsigned(leastSigBits, that.leastSigBits)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Folds the 128 bits into 32: xor the two halves, then xor the upper and lower 32 bits of
        // that result.
        val hilo = mostSigBits xor leastSigBits
        return (hilo shr 32).toInt() xor hilo.toInt()
    }

    /**
     * Returns a string representation of this UUID.
     */
    override fun toString(): String {
        // Hyphens at 8, 13, 18 and 23 split the 36 characters into groups of 8-4-4-4-12.
        val bytes = ByteArray(36)
        writeHexPairs(mostSigBits, bytes, 0, 0, 4)
        bytes[8] = '-'.code.toByte()
        writeHexPairs(mostSigBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        writeHexPairs(mostSigBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        writeHexPairs(leastSigBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        writeHexPairs(leastSigBits, bytes, 24, 2, 8)
        return String(bytes, Charsets.UTF_8)
    }

}
