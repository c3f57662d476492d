// Hands on to androidx.compose.ui.unit.Velocity, packed as two Float bit patterns (x high, y low): a is its
// packed value and f subtracts packed velocities.
package y4

import androidx.compose.ui.unit.Velocity

typealias A_2 = Velocity

private fun unpack(packed: Long): Velocity = Velocity(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

val Velocity.a: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

fun Velocity.Companion.f(velocity: Long, other: Long): Long = (unpack(velocity) - unpack(other)).a
