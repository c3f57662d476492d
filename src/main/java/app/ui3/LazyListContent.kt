package app.ui3

import app.ui.support.ItemContentType

/**
 * Content of a LazyColumn that lists [items]; [variant] selects which item content and
 * content type lambdas are used.
 */
class LazyListContent(
    val variant: Int,
    val items: List<*>,
) : (L2.w_2) -> Unit {
    /**
     * Variant 0 pairs content type 2 with lambda 1; any other variant pairs 1 with 0. A non-L2.j_2
     * receiver throws ClassCastException.
     */
    override fun invoke(LazyColumn: L2.w_2) {
        when (variant) {
            0 -> (LazyColumn as L2.j_2).r(
                items.size,
                null,
                ItemContentType(2, items),
                w3.d_2(802480018, PermissionRequestLambda(1, items), true),
            )
            else -> (LazyColumn as L2.j_2).r(
                items.size,
                null,
                ItemContentType(1, items),
                w3.d_2(802480018, PermissionRequestLambda(0, items), true),
            )
        }
    }
}
