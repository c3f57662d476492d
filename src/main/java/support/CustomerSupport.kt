package support

import androidx.compose.runtime.staticCompositionLocalOf

/** Present in the composition when customer support is enabled for the user. */
class CustomerSupportState

val LocalCustomerSupport = staticCompositionLocalOf<CustomerSupportState?> { null }
