/*
 * Holds one CollapsingHeaderState as a read-only property.
 */
package collapsingheader

class HeaderStateHolder(
    val headerState: CollapsingHeaderState,
)
