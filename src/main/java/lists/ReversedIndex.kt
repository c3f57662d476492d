package lists

/** The source index behind [index] of a reversed view [list]: 0 reads the source's last element. */
fun reversedIndex(index: Int, list: List<*>): Int =
    if (index in 0..list.lastIndex) list.lastIndex - index
    else throw IndexOutOfBoundsException("Element index $index must be in range [${0..list.lastIndex}].")
