// Hands on to Compose foundation's LazyGridState (M_2) and LazyGridItemInfo (A_2): h reads the state's layout info, m and p the layout info's visible items and item count, a an item's index.
package M2

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState

typealias M_2 = LazyGridState

typealias A_2 = LazyGridItemInfo

fun LazyGridState.h(): LazyGridLayoutInfo = layoutInfo

val LazyGridLayoutInfo.m: List<LazyGridItemInfo>
    get() = visibleItemsInfo

val LazyGridLayoutInfo.p: Int
    get() = totalItemsCount

val LazyGridItemInfo.a: Int
    get() = index
