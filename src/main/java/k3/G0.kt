// Hands on to androidx.compose.material3.DatePickerFormatter; a formats a date.
@file:OptIn(ExperimentalMaterial3Api::class)

package k3

import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.ExperimentalMaterial3Api
import java.util.Locale

typealias G0 = DatePickerFormatter

/**
 * All three arguments go straight to formatDate, so the result, null included, is formatDate's
 * own.
 */
fun DatePickerFormatter.a(dateMillis: Long?, locale: Locale, forContentDescription: Boolean): String? =
    formatDate(dateMillis, locale, forContentDescription)
