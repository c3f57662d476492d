// Hands on to kotlinx.serialization.builtins.TripleSerializer: the public-API form of its internal TripleSerializer.
package kg

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.TripleSerializer

/** Serializer of a Triple from the serializers of its three parts, [a], [b] and [c]. */
class n0_2(val a: KSerializer<Any?>, val b: KSerializer<Any?>, val c: KSerializer<Any?>) :
    KSerializer<Triple<Any?, Any?, Any?>> by TripleSerializer(a, b, c)
