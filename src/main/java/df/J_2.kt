// Hands on to kotlin.Unit: J_2.a is the Unit instance.
package df

object J_2 {
    @JvmField
    val a: Unit = Unit
}
