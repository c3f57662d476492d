// Hands on to androidx.compose.ui.graphics.Path; i sets a path to an operation on two others (0 difference,
// 1 intersect, 2 union, 3 xor, 4 reverse difference).
package H3

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation

typealias k_2 = Path

fun Path.i(path1: Path, path2: Path, operation: Int): Boolean = op(
    path1,
    path2,
    when (operation) {
        0 -> PathOperation.Difference
        1 -> PathOperation.Intersect
        2 -> PathOperation.Union
        3 -> PathOperation.Xor
        else -> PathOperation.ReverseDifference
    },
)
