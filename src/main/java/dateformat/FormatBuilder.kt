// Hands on to kotlinx.datetime.format.DateTimeFormatBuilder.
package dateformat

typealias FormatBuilder = kotlinx.datetime.format.DateTimeFormatBuilder
