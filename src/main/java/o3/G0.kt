// Hands on to androidx.compose.runtime.ScopeUpdateScope, what endRestartGroup returns; d sets the
// block that recomposes the scope (updateScope).
package o3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias G0 = ScopeUpdateScope

var ScopeUpdateScope.d: (Composer, Int) -> Unit
    @Deprecated("write-only: ScopeUpdateScope does not give its block back", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)
