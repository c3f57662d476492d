// Hands on to androidx.media3.common.Player.Events.
package L5

typealias N_2 = androidx.media3.common.Player.Events
