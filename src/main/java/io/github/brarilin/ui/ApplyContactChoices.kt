/*
 * Links the chosen contact matches through the view model. When writeBirthdays is set, it then
 * writes birthdays for the linked people inside withContacts and reports the outcome. Otherwise it
 * shows a snackbar counting the linked people.
 */
package io.github.brarilin.ui

import androidx.compose.material3.SnackbarHostState
import androidx.activity.compose.ManagedActivityResultLauncher

import io.github.brarilin.R
import io.github.brarilin.contacts.ContactMatch

import kotlinx.coroutines.launch

internal suspend fun applyContactChoices(
    model: BrarilinViewModel,
    chosen: List<ContactMatch>,
    writeBirthdays: Boolean,
    snackbar: SnackbarHostState,
    res: android.content.res.Resources,
    scope: kotlinx.coroutines.CoroutineScope,
    contactsPermission: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    afterPermission: androidx.compose.runtime.MutableState<(() -> Unit)?>,
) {
    val linked = model.applyContactMatches(chosen)
    if (writeBirthdays) {
        withContacts(contactsPermission, afterPermission, true) {
            // The birthday write and its report run as a new coroutine on scope rather than in
            // this suspend call.
            scope.launch {
                writeBirthdaysAndReport(model, linked, snackbar, res)
            }
        }
    } else {
        snackbar.showSnackbar(
            res.getQuantityString(R.plurals.linked_choose_channel, linked.size, linked.size),
        )
    }
}
