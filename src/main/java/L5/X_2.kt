// Hands on to androidx.media3.common.Timeline.Period.
package L5

typealias X_2 = androidx.media3.common.Timeline.Period
