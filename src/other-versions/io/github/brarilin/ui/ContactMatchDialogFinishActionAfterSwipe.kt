/*
 * Returns a no-argument lambda that, each time it is called, passes the captured accepted list,
 * callbacks and birthday state to ContactMatchDialog$finish.
 */
package io.github.brarilin.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.github.brarilin.contacts.ContactMatch

private fun contactMatchDialogFinishActionAfterSwipe(
    accepted: SnapshotStateList<ContactMatch>,
    onDismiss: () -> Unit,
    onConfirm: (List<ContactMatch>, Boolean) -> Unit,
    writeBirthdaysState: MutableState<Boolean>
): () -> Unit = {
    `ContactMatchDialog$finish`(accepted, onDismiss, onConfirm, writeBirthdaysState)
}
