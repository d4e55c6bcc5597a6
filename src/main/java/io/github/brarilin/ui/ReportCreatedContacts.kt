/*
 * Asks the view model to create contacts for the chosen people, then shows a snackbar whose plural
 * text uses the returned count for both wording and number.
 */
package io.github.brarilin.ui

import androidx.compose.material3.SnackbarHostState

import io.github.brarilin.R
import io.github.brarilin.data.Person

internal suspend fun reportCreatedContacts(
    model: BrarilinViewModel,
    chosen: List<Person>,
    snackbar: SnackbarHostState,
    res: android.content.res.Resources,
) {
    val created = model.createContacts(chosen)
    snackbar.showSnackbar(res.getQuantityString(R.plurals.contacts_created, created, created))
}
