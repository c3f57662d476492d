/*
 * Keeps a newest-first linked list of field values. Updates that keep the same text are folded
 * into the head, and the oldest entry is trimmed once the summed text length passes 100000.
 */
package ui.textfield

import input.FieldValue
import links.Entry

class UndoHistory {

    var head: Entry? = null

    var lastNode: Entry? = null

    var length: Int = 0

    var timestamp: Long? = null

    var dirty: Boolean = false

    val maxLength: Int = 100000

    fun updateText(f: FieldValue) {
        dirty = false

        if (f == head?.value as FieldValue?)
            return

        // A value whose text equals the head's text, but which differs otherwise, replaces the
        // head in place rather than adding an entry.
        if (f.content.text == (head?.value as FieldValue?)?.content?.text) {
            head?.value = f
            return
        }

        head = Entry(20, head, f)
        lastNode = null

        length += f.content.text.length

        // Over the limit, the oldest entry is dropped
        if (length > maxLength) {
            // With A→B→C the walk stops at B and unlinks C. When only one entry exists, nothing is
            // removed.
            var current = head
            if ((current?.next as Entry?) != null) {
                while (true) {
                    val following = (current?.next as Entry?)?.next as Entry?
                    if (following == null) break
                    current = current?.next as Entry?
                }

                current?.next = null
            }
        }
    }
}
