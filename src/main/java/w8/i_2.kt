// Hands on to coil3.size.Size.
package w8

typealias i_2 = coil3.size.Size
