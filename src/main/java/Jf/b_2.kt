// Hands on to kotlinx.collections.immutable.ImmutableList.
package Jf

typealias b_2<E> = kotlinx.collections.immutable.ImmutableList<E>
