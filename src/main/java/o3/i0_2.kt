// Hands on to StringBuilder.append, for generated toString bodies.
package o3

object i0_2 {
    @JvmStatic
    fun c(builder: StringBuilder, value: Float, end: Char): String = builder.append(value).append(end).toString()
}
