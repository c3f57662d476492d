package app.proto.fieldmask

import okio.ByteString
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldMaskTest {
    @Test
    fun pathsAreEncodedAsRepeatedStringsOfField1AndReadBack() {
        val mask = FieldMask(listOf("given_name", "family_name"), ByteString.EMPTY)
        val bytes = FieldMask.ADAPTER.encodeByteString(mask)
        // Tag 0x0a is field 1, length-delimited; then the length and the UTF-8 path.
        assertEquals("0a0a" + "given_name".encodeHex() + "0a0b" + "family_name".encodeHex(), bytes.hex())
        assertEquals(mask, FieldMask.ADAPTER.decode(bytes))
        assertEquals("FieldMask{paths=[given_name, family_name]}", mask.toString())
    }

    @Test
    fun anEmptyMaskIsEmptyOnTheWireAndUnknownFieldsSurvive() {
        assertEquals(0, FieldMask.ADAPTER.encode(FieldMask(emptyList(), ByteString.EMPTY)).size)
        // Field 2 (varint 7) is unknown to the mask: decoding keeps it and encoding writes it back.
        val withUnknown = ("0a04" + "name".encodeHex() + "1007").decodeHex()
        val mask = FieldMask.ADAPTER.decode(withUnknown)
        assertEquals(listOf("name"), mask.paths)
        assertEquals(withUnknown, FieldMask.ADAPTER.encodeByteString(mask))
    }

    private fun String.encodeHex() = ByteString.of(*toByteArray()).hex()
}
