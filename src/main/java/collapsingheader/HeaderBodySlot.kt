package collapsingheader

/**
 * The layout ids of the two children that HeaderBodyMeasurePolicy stacks.
 */
enum class HeaderBodySlot {
    Header,
    Body,
}
