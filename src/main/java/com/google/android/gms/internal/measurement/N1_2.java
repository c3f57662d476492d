// Hands on to Compose (Modifier.clip, AnimatedVisibility), kotlin-stdlib (KClass.java) and savedstate.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

public final class N1_2 {
    private N1_2() {
    }

    /** Modifier.clip(shape). */
    public static Modifier s(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    /**
     * AnimatedVisibility(visible, modifier, enter, exit, label, content) as compiled: the content is
     * an AnimatedVisibilityScope lambda, defaults marks the arguments left at their defaults.
     */
    public static void d(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults);
    }

    /** kClass.java */
    public static <T> Class<T> x(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    /** SavedStateReader.getSavedState(key): the Bundle saved under key; a missing one fails as in E1_2.G. */
    public static Bundle z(Bundle source, String key) {
        Bundle state = source.getBundle(key);
        if (state == null) {
            E1_2.G(key);
        }
        return state;
    }
}
