/*
 * Wraps the context, the contacts permission launcher and the picker-visibility state into a
 * no-argument callable that forwards them to personFormPickContact.
 */
package io.github.brarilin.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class PickContactAction(
    private val context: Context,
    private val contactsPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val showPickerDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        personFormPickContact(context, contactsPermission, showPickerDelegate)
    }
}
