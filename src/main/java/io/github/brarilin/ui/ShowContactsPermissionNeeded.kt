/*
 * Shows the contacts-permission-needed snackbar and suspends until that snackbar is dismissed.
 */
package io.github.brarilin.ui

import androidx.compose.material3.SnackbarHostState

import io.github.brarilin.R

internal suspend fun showContactsPermissionNeeded(
    snackbar: SnackbarHostState,
    res: android.content.res.Resources,
) {
    snackbar.showSnackbar(res.getString(R.string.contacts_permission_needed))
}
