/*
 * Shows the number_added snackbar, filling its arguments with the contact's phone first and the
 * person's name second.
 */
package io.github.brarilin.ui

import androidx.compose.material3.SnackbarHostState

import io.github.brarilin.R
import io.github.brarilin.contacts.PhoneContact
import io.github.brarilin.data.Person

internal suspend fun showNumberAddedMessage(
    snackbar: SnackbarHostState,
    res: android.content.res.Resources,
    contact: PhoneContact,
    person: Person,
) {
    snackbar.showSnackbar(res.getString(R.string.number_added, contact.phone, person.name))
}
