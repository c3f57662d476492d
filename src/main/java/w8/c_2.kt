// Hands on to coil3.size.Dimension.
package w8

typealias c_2 = coil3.size.Dimension
