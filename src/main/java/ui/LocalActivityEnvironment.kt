/*
 * Composition local for the activity environment, which has no usable default.
 */
package ui

import androidx.compose.runtime.staticCompositionLocalOf
import platform.ActivityEnvironment

val LocalActivityEnvironment = staticCompositionLocalOf<ActivityEnvironment> {
    // A read with no provider above it throws IllegalStateException.
    error("No ActivityEnvironment provided")
}
