// Hands on to kotlin.text's lowercase hex digits: the byte writer kotlin.uuid keeps private.
package hex

/** Writes bytes [startIndex, endIndex) of [value], most significant first, as lowercase hex pairs. */
fun writeHexPairs(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var index = dstOffset
    for (byteIndex in startIndex until endIndex) {
        val byte = (value ushr ((7 - byteIndex) * 8)).toInt() and 0xFF
        for (digit in byte.toString(16).padStart(2, '0')) {
            dst[index++] = digit.code.toByte()
        }
    }
}
