// Hands on to kotlinx.datetime.format.DateTimeFormatBuilder.WithTime.
package dateformat

typealias TimeBuilder = kotlinx.datetime.format.DateTimeFormatBuilder.WithTime
