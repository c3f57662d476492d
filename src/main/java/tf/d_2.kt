// Hands on to kotlin.jvm.functions.Function4.
package tf

typealias d_2 = Function4<Any?, Any?, Any?, Any?, Any?>
