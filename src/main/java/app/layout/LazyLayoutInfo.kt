package app.layout

// hashCode and toString list lastVisibleIndex first, unlike the constructor
data class LazyLayoutInfo(val totalItemsCount: Int, val lastVisibleIndex: Int?) {
    /**
     * A null lastVisibleIndex hashes as 0; e.g. total 5, last 3 gives 3*31+5=98.
     */
    override fun hashCode(): Int = (lastVisibleIndex?.hashCode() ?: 0) * 31 + totalItemsCount.hashCode()

    override fun toString(): String =
        "LazyLayoutInfo(lastVisibleIndex=$lastVisibleIndex, totalItemsCount=$totalItemsCount)"
}
