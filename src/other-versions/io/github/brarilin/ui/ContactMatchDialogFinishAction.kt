/*
 * Wraps ContactMatchDialog$finish in a no-argument lambda that captures the accepted matches, both
 * callbacks and the birthday flag, deferring the finish until invoked.
 */
package io.github.brarilin.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.github.brarilin.contacts.ContactMatch

private fun contactMatchDialogFinishAction(
    accepted: SnapshotStateList<ContactMatch>,
    onDismiss: () -> Unit,
    onConfirm: (List<ContactMatch>, Boolean) -> Unit,
    writeBirthdaysState: MutableState<Boolean>
): () -> Unit = {
    `ContactMatchDialog$finish`(accepted, onDismiss, onConfirm, writeBirthdaysState)
}
