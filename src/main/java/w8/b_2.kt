// Hands on to coil3.size.Dimension.Undefined: a is its instance.
package w8

import coil3.size.Dimension

object b_2 {
    @JvmField
    val a: Dimension.Undefined = Dimension.Undefined
}
