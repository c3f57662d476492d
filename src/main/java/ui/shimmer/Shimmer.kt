/*
 * Describes a shimmer by its highlight colour, an infinite repeatable Float spec and the progress
 * for maximum alpha. createBrush turns an animation progress and a size into an o0_2 brush built
 * from three colours with the highlight in the middle. Equality, hashing and toString cover the
 * same three properties.
 */
package ui.shimmer

import B2.K

import Bf.n_2

import G3.c
import G3.e
import G3.k_2

import H3.B_2

import H3.o0_2
import H3.b
import H3.c

import T8.h_2

import o3.i0_2

import androidx.compose.animation.core.InfiniteRepeatableSpec

class Shimmer(
    val highlightColor: Long,
    val animationSpec: InfiniteRepeatableSpec<Float>,
    val progressForMaxAlpha: Float,
) : ColorScheme {
    // Radial gradient from the top-left corner, fading the highlight out at both ends.
    fun createBrush(
        progress: Float,
        size: Long,
    ): o0_2 {
        val colors =
            h_2.J(
                B_2(B_2.b(0f, highlightColor)),
                B_2(highlightColor),
                B_2(B_2.b(0f, highlightColor)),
            )
        // Packs the x value into the high 32 bits and the y value into the low 32 bits; with both
        // at 0f, the result is 0L.
        val center = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
        // Example: if the larger of k_2.e(size) and k_2.c(size) is 200 and progress is 0.5, the
        // first argument is 200 * 0.5 * 2 = 200.
        val radius = n_2.i(maxOf(k_2.e(size), k_2.c(size)) * progress * 2, 0.01f)
        return o0_2(colors, center, radius, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shimmer) return false

        if (!B_2.c(highlightColor, other.highlightColor)) return false
        if (animationSpec != other.animationSpec) return false
        // compareTo treats NaN as equal to itself and keeps 0f apart from -0f, which matches
        // Float.hashCode used below.
        if (progressForMaxAlpha.compareTo(other.progressForMaxAlpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("Shimmer(highlightColor=")
        K.m(highlightColor, ", animationSpec=", builder)
        return i0_2.c(builder.append(animationSpec).append(", progressForMaxAlpha="), progressForMaxAlpha, ')')
    }
}
