// Hands on to kotlinx.datetime.format.Padding.
package dateformat

typealias PaddingMode = kotlinx.datetime.format.Padding
