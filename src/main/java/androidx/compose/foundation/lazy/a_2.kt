// Hands on to androidx.compose.foundation.lazy.LazyItemScope, the receiver of a lazy list's item content.
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
