// Hands on to androidx.compose.animation.core.FloatDecayAnimationSpec.
@file:JvmName("FloatDecayAnimationSpecAlias")

package z2

typealias m_2 = androidx.compose.animation.core.FloatDecayAnimationSpec
