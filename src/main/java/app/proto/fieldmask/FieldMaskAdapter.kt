/*
 * Serializes FieldMask in protobuf wire format: the paths go in repeated string field 1, followed
 * by any unknown fields the message carried. Decoding collects the field-1 strings in order and
 * keeps every other tag as an unknown field, so those fields survive a decode and re-encode.
 */
package app.proto.fieldmask

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class FieldMaskAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  typeUrl: String?,
  syntax: Syntax,
  identity: FieldMask?,
  sourceFile: String?
) : ProtoAdapter<FieldMask>(
  fieldEncoding = fieldEncoding,
  type = type,
  typeUrl = typeUrl,
  syntax = syntax,
  identity = identity,
  sourceFile = sourceFile
) {
  override fun encode(writer: ProtoWriter, `value`: FieldMask) {
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.paths)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: FieldMask) {
    // The reverse writer builds output from the end backward. Writing the unknown fields first
    // therefore places them after the paths, which matches the forward encoder.
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.paths)
  }

  override fun decode(reader: ProtoReader): FieldMask {
    val paths = mutableListOf<String>()
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> paths.add(ProtoAdapter.STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return FieldMask(
      paths = paths,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Must equal exactly what encode writes: the tagged paths plus the raw unknown bytes.
   */
  override fun encodedSize(`value`: FieldMask): Int = value.unknownFields.size +
      ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.paths)

  /**
   * Keeps the paths unchanged and clears only the unknown fields.
   */
  override fun redact(`value`: FieldMask): FieldMask = FieldMask(
    paths = value.paths,
    unknownFields = ByteString.EMPTY
  )
}
