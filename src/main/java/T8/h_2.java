// Hands on to kotlin.collections.listOf, coil3's Dimension check and Decompose's Children.
package T8;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.arkivanov.decompose.extensions.compose.stack.ChildrenKt;
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation;
import com.arkivanov.decompose.router.stack.ChildStack;
import com.arkivanov.decompose.value.Value;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public final class h_2 {
    private h_2() {
    }

    @SafeVarargs
    public static <T> List<T> J(T... elements) {
        return ArraysKt.asList(elements);
    }

    public static <T> List<T> I(T element) {
        return CollectionsKt.listOf(element);
    }

    /** The check coil3's Dimension(px) makes: [px] must be > 0. */
    public static void d(int px) {
        coil3.size.DimensionKt.Dimension(px);
    }

    /** Children(stack, modifier, animation, content): shows the active child of a stack. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Value<? extends ChildStack> stack, Modifier modifier, StackAnimation animation, Function3 content,
            Composer composer, int changed) {
        ChildrenKt.Children((Value) stack, modifier, animation, content, composer, changed, 0);
    }
}
