package io.github.brarilin.ui

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import io.github.brarilin.data.Person
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A [DateTimeFormatter] using the device locale's best pattern for
 * [skeleton], remembered per locale and skeleton.
 */
@Composable
fun localDateFormatter(skeleton: String): DateTimeFormatter {
    // The primary locale; keying remember on it rebuilds the formatter after a configuration
    // change.
    val locale = LocalConfiguration.current.locales[0]
    return remember(locale, skeleton) {
        // The skeleton only lists fields; the platform picks their order and separators, e.g.
        // "MMMd" yields "MMM d" or "d MMM".
        val pattern = DateFormat.getBestDateTimePattern(locale, skeleton)
        DateTimeFormatter.ofPattern(pattern, locale)
    }
}

/** Month and day in the device's format; a filler year (2000) makes Feb 29 valid. */
@Composable
fun shortDate(person: Person): String =
    LocalDate.of(2000, person.month, person.day).format(localDateFormatter("MMMd"))
