/*
 * Walks the groups of a slot table and gathers pairs through a builder made by h_2, returning its
 * Y list. collectNodeKeys and collectAnchors walk with a reader, and collectSlots walks with a
 * writer. Each loop calls builder.m once per group it visits, passing a location carried over from
 * the step before. findSourceGroup opens a reader, runs findGroupIndex's depth-first search and
 * closes the reader in its finally block.
 */
package app.media.ui

// Moved here from MediaLibraryComposablesKt.kt: these read Compose's slot table, whose classes
// the runtime keeps internal, so this file stays out of the build (README's "Left out").

import gh.a_2
import o3.Y0_2
import o3.Z0_2
import o3.b1_2
import o3.d1_2
import w2.K
import z3.h_2

fun collectNodeKeys(reader: Y0_2): List<Any> {
    if (reader.f || reader.c == 0) return emptyList()
    val builder: a_2 = h_2(reader)
    var group = reader.i
    var location: Any? = reader.l - b1_2.c(group, reader.b)
    // Walk from the current group up through its parents.
    while (group >= 0) {
        builder.m(reader.a.s(group), location)
        location = reader.a(group)
        group = reader.q(group)
    }
    return builder.Y
}

fun collectSlots(writer: d1_2, location: Any?, group: Int, parent: Int?): List<Any> {
    if (writer.w || writer.p() == 0) return emptyList()
    val builder: a_2 = h_2(writer)
    var parentGroup: Int
    // An explicit parent wins. Otherwise writer.v is used, and D is computed only when v is
    // negative.
    if (parent != null) {
        parentGroup = parent
    } else {
        parentGroup = writer.v
        if (parentGroup < 0) {
            parentGroup = writer.D(group, writer.b)
        }
    }
    var currentLocation = location
    if (currentLocation == null) {
        val groups = writer.b
        val offset = writer.i - writer.M(writer.r(group), groups)
        // The extra term is 0 when s is null or has no entry for the group.
        val extra = (writer.s?.b(group) as K?)?.b ?: 0
        currentLocation = offset + extra
    }
    var current = group
    while (current >= 0) {
        builder.m(writer.N(current), currentLocation)
        currentLocation = writer.b(current)
        // A negative parentGroup makes current negative, so the loop stops. Example: with
        // parentGroup already -1, only the starting group is recorded.
        if (parentGroup >= 0) {
            val next = writer.D(parentGroup, writer.b)
            current = parentGroup
            parentGroup = next
            continue
        }
        current = parentGroup
    }
    return builder.Y
}

/**
 * Neither location nor parent is given, so collectSlots works out both from the writer.
 */
fun collectAllSlots(writer: d1_2): List<Any> = collectSlots(writer, null, writer.t, null)

fun findSourceGroup(table: Z0_2, key: o3.v_2): Int? {
    val reader = table.l()
    try {
        return findGroupIndex(reader, key, 0, reader.c)
    } finally {
        reader.c()
    }
}

/** Depth-first search in [start, end) for the group whose first slot holds [key]. */
fun findGroupIndex(reader: Y0_2, key: o3.v_2, start: Int, end: Int): Int? {
    var index = start
    while (true) {
        var candidate: o3.p? = null
        if (index >= end) return null
        val groups = reader.b
        // Each group takes five ints. The one at offset 3, added to index, gives the index just
        // past the group, where its next sibling starts. Example: index 2 holding 4 gives groupEnd
        // 6.
        val groupEnd = groups[index * 5 + 3] + index
        if (reader.j(index) && reader.i(index) == 206 && reader.p(index, groups) == o3.t_2.e) {
            val slot = reader.h(index, 0)
            if (slot is o3.p) {
                candidate = slot
            }
            if (candidate != null && candidate.x == key) {
                return index
            }
        }
        // The search descends into (index, groupEnd) only when d(index) holds. A match inside
        // returns at once; otherwise it goes on from groupEnd.
        if (reader.d(index)) {
            index++
            val found = findGroupIndex(reader, key, index, groupEnd)
            if (found != null) {
                return found
            }
        }
        index = groupEnd
    }
}


fun collectAnchors(reader: Y0_2, group: Int, location: Int?): ArrayList<Any> {
    var currentLocation: Any? = location
    val builder: a_2 = h_2(reader)
    var current = group
    var parent = reader.q(current)
    var anchor: o3.a_2 = reader.a(current)
    // Walk from [group] up through its parents, pairing each group with its child's anchor.
    while (current >= 0) {
        // The first group is paired with location. Each later one is paired with the anchor of the
        // group visited just before it. Example: group 7 under 3 gives (7, location), then (3,
        // anchor of 7).
        builder.m(reader.a.s(current), currentLocation)
        if (parent >= 0) {
            val nextAnchor = reader.a(parent)
            val nextParent = reader.q(parent)
            val previousAnchor = anchor
            anchor = nextAnchor
            current = parent
            parent = nextParent
            currentLocation = previousAnchor
            continue
        }
        current = parent
        currentLocation = anchor
    }
    return builder.Y
}
