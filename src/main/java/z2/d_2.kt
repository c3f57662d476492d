// Hands on to androidx.compose.animation.core.Animatable; d_2(...) builds one, bit 4 of defaults leaves
// out the visibility threshold and the label is always the default.
package z2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

typealias d_2<T, V> = Animatable<T, V>

fun <T, V : AnimationVector> d_2(
    initialValue: T,
    typeConverter: TwoWayConverter<T, V>,
    visibilityThreshold: T?,
    defaults: Int,
): Animatable<T, V> = Animatable(initialValue, typeConverter, if (defaults and 4 != 0) null else visibilityThreshold)
