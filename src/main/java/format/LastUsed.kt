package format

import android.content.res.Resources
import app.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant

/** "Last used" with the date of [instant], in [locale]. */
fun formatLastUsed(instant: Instant, resources: Resources, locale: Locale): String =
    resources.getString(
        R.string.login_mfa_last_used,
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(instant.toEpochMilliseconds())),
    )
