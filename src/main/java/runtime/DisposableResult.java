// Hands on to androidx.compose.runtime.DisposableEffectResult, what a DisposableEffect returns.
package runtime;

import androidx.compose.runtime.DisposableEffectResult;

public interface DisposableResult extends DisposableEffectResult {
}
