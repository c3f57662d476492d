package ui.shimmer

/**
 * A highlight drawn over a placeholder, such as [Shimmer].
 */
interface ColorScheme
