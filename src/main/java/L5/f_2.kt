// Hands on to androidx.media3.common.BasePlayer.
package L5

typealias f_2 = androidx.media3.common.BasePlayer
