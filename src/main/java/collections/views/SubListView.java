/*
 * Read-only window over an ImmutableList that covers source indices from offset up to offset plus
 * size. Bounds are checked against the source when the window is built.
 */
package collections.views;

import kotlin.collections.AbstractList;

import kotlinx.collections.immutable.ImmutableList;

import java.util.Objects;

import java.util.List;

public final class SubListView extends AbstractList {
    public final ImmutableList source;
    public final int offset;
    public final int size;

    public SubListView(ImmutableList immutableList, int i, int i2) {
        this.source = immutableList;
        this.offset = i;
        Objects.checkFromToIndex(i, i2, immutableList.size());
        // For from 2 and to 5 the view holds 3 elements, source indices 2 to 4.
        this.size = i2 - i;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Objects.checkIndex(i, this.size);
        // View index 0 maps to source index offset, after checking the index against this view's
        // size.
        return this.source.get(this.offset + i);
    }

    @Override // kotlin.collections.AbstractCollection
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        Objects.checkFromToIndex(i, i2, this.size);
        ImmutableList immutableList = this.source;
        int i3 = this.offset;
        // Nested views point at the original source with shifted bounds: subList(1, 2) on a view
        // at offset 3 covers source index 4 only.
        return new SubListView(immutableList, i + i3, i3 + i2);
    }
}
