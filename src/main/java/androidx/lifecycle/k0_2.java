// Hands on to androidx.lifecycle's ViewTreeLifecycleOwner (c, h) and ViewTreeViewModelStoreOwner (d, i).
package androidx.lifecycle;

import android.view.View;

public final class k0_2 {
    private k0_2() {
    }

    public static LifecycleOwner c(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    public static void h(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }

    public static ViewModelStoreOwner d(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }

    public static void i(View view, ViewModelStoreOwner owner) {
        ViewTreeViewModelStoreOwner.set(view, owner);
    }
}
