// Hands on to androidx.media3.common.Player.
package L5

typealias Q_2 = androidx.media3.common.Player
