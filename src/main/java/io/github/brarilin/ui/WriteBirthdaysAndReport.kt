/*
 * Writes birthdays for the linked people to contacts through the view model. It then shows one
 * snackbar joining the linked count and the write summary with a middle dot.
 */
package io.github.brarilin.ui

import androidx.compose.material3.SnackbarHostState

import io.github.brarilin.R
import io.github.brarilin.data.Person

internal suspend fun writeBirthdaysAndReport(
    model: BrarilinViewModel,
    linked: List<Person>,
    snackbar: SnackbarHostState,
    res: android.content.res.Resources,
) {
    val result = model.writeBirthdaysToContacts(linked)
    snackbar.showSnackbar(
        res.getQuantityString(R.plurals.linked_count, linked.size, linked.size) +
            " · " + contactWriteSummary(res, result),
    )
}
