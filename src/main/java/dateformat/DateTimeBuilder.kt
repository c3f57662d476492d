// Hands on to kotlinx.datetime.format.DateTimeFormatBuilder.
package dateformat

typealias DateTimeBuilder = kotlinx.datetime.format.DateTimeFormatBuilder
