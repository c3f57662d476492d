// A mutable int cell, as kotlin.jvm.internal.Ref.IntRef (final there, with its field named element).
package kotlin.jvm.internal;

public final class v_2 {
    public int x;
}
