package app.ui3

/** The tab under its short name. */
typealias Tab = ContentTab
