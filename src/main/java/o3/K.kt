// Hands on to androidx.compose.runtime.DisposableEffectScope, the receiver of a DisposableEffect.
package o3

typealias K = androidx.compose.runtime.DisposableEffectScope
