// Hands on to coil3.size.Dimension.Pixels.
package w8

typealias a_2 = coil3.size.Dimension.Pixels
