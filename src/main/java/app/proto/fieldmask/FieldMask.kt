/*
 * Wire protobuf message for google.protobuf.FieldMask, holding a list of field paths plus unknown
 * fields that are kept for round-tripping. Equality and hashing cover both the paths and the
 * unknown fields. Encoding and decoding go through the companion's adapter.
 */
package app.proto.fieldmask

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class FieldMask(
  paths: List<String>,
  unknownFields: ByteString
) : Message<FieldMask, Nothing>(
  ADAPTER,
  unknownFields
) {
  @JvmField
  val paths: List<String> = immutableCopyOf("paths", paths)

  /**
   * This message always throws here because it offers no builder, so construct it directly.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FieldMask) return false
    if (unknownFields != other.unknownFields) return false
    if (paths != other.paths) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash in this field uses 0 to mean "not computed yet". A mask whose real hash is 0
    // is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Combines the two parts in a fixed order with multiplier 37, so masks that are equal give
      // equal hashes.
      result = result * 37 + paths.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty mask prints as FieldMask{}.
    if (paths.isNotEmpty()) result += """paths=${sanitize(paths)}"""
    return result.joinToString(
        prefix = "FieldMask{",
        separator = """, """,
        postfix = """}"""
    )
  }

  companion object {
    @JvmField
    val ADAPTER: FieldMaskAdapter = FieldMaskAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      FieldMask::class,
      "type.googleapis.com/google.protobuf.FieldMask",
      Syntax.PROTO_3,
      null,
      "google/protobuf/field_mask.proto"
    )
  }
}
