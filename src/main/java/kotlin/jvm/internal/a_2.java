// Hands on to kotlin.jvm.internal.AdaptedFunctionReference: a reference to a function adapted to another
// signature (bit 0 of flags: the owner is a file of top-level functions).
package kotlin.jvm.internal;

public class a_2 extends AdaptedFunctionReference {
    public a_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** Bound to receiver. */
    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
