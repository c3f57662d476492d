// Hands on to kotlin's compareValues, ui-geometry's Size (as IntSize.toSize makes it) and activity-compose's launcher.
package Fa;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.SizeKt;
import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Needed because x casts the raw contract and callback to their Object-typed forms.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2 {
    // b_2 is never instantiated; all its members are static.
    private b_2() {
    }

    public static <T extends Comparable<?>> int k(T a, T b) {
        // compareValues orders null before any non-null value, so k(null, x) is negative and
        // k(null, null) is zero.
        return ComparisonsKt.compareValues(a, b);
    }

    /** The packed Size of the packed IntSize [size]. */
    public static long B(long size) {
        // Width is the signed high 32 bits and height the low 32 bits, each widened to float;
        // IntSize(100, 50), packed as (100 shl 32) or 50, gives Size(100f, 50f).
        return SizeKt.Size((float) (int) (size >> 32), (float) (int) size);
    }

    public static ManagedActivityResultLauncher<Object, Object> x(ActivityResultContract contract, Function1 onResult,
            Composer composer, int changed) {
        // changed passes the caller's Compose change flags through untouched, and the launcher is
        // remembered in the composition.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(
                (ActivityResultContract<Object, Object>) contract, (Function1<Object, Unit>) onResult, composer, changed);
    }
}
