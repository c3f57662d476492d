package app.ui3

/** The tab of a container chosen from its item: its pages or its posts. */
enum class ContentTab { Pages, Posts }
