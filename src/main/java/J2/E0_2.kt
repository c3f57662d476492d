// Hands on to androidx.compose.foundation.layout.PaddingValues; a() and c() give its bottom and top padding in dp.
package J2

import androidx.compose.foundation.layout.PaddingValues

typealias E0_2 = PaddingValues

fun PaddingValues.a(): Float = calculateBottomPadding().value

fun PaddingValues.c(): Float = calculateTopPadding().value
