package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter

/** [value] with the one it replaced (null at first); the pair changes as [value] does. */
@Composable
fun <T> rememberCurrentAndPrevious(value: T): State<Pair<T, T?>> {
    val pair = remember { mutableStateOf<Pair<T, T?>>(value to null) }
    if (pair.value.first != value) pair.value = value to pair.value.first
    return pair
}

/** Calls [onLoadMore] each time the grid is scrolled to within a few items of its end. */
@Composable
fun loadMoreEffect(state: LazyGridState, onLoadMore: () -> Unit) {
    val nearEnd = remember(state) {
        derivedStateOf {
            val info = state.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 4
        }
    }
    LaunchedEffect(state) {
        snapshotFlow { nearEnd.value }.filter { it }.collect { onLoadMore() }
    }
}
