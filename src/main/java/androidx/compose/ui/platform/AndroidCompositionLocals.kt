// Hands on to androidx.compose.ui.platform's Android composition locals (the AndroidCompositionLocals_android
// file): a LocalConfiguration, b LocalContext, f LocalView.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal

object AndroidCompositionLocals {
    @JvmField
    val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration

    @JvmField
    val b: ProvidableCompositionLocal<Context> = LocalContext

    @JvmField
    val f: ProvidableCompositionLocal<View> = LocalView
}
