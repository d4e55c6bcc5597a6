package io.github.brarilin.ui

import android.Manifest
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import io.github.brarilin.R

/**
 * Runs [block] once the contacts permissions are granted (reading, and writing when [write]),
 * asking for them first. The launcher's callback runs [afterPermission] on a grant; with every
 * permission already granted it answers at once, without a prompt.
 */
internal fun withContacts(
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    afterPermission: MutableState<(() -> Unit)?>,
    write: Boolean,
    block: () -> Unit,
) {
    afterPermission.value = block
    launcher.launch(
        if (write) arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        else arrayOf(Manifest.permission.READ_CONTACTS),
    )
}

/** "N birthdays added", then the contacts that already had one and those that can't be edited. */
internal fun contactWriteSummary(res: Resources, result: BrarilinViewModel.ContactWriteResult): String =
    buildList {
        add(res.getQuantityString(R.plurals.contacts_birthdays_added, result.added, result.added))
        if (result.alreadyHad > 0) {
            add(res.getQuantityString(R.plurals.contacts_already_had, result.alreadyHad, result.alreadyHad))
        }
        if (result.notEditable > 0) {
            add(res.getQuantityString(R.plurals.contacts_not_editable, result.notEditable, result.notEditable))
        }
    }.joinToString(" · ")
