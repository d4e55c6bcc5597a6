/*
 * Returns a no-argument lambda that calls ContactMatchDialog$undo with the captured history,
 * accepted list, swiping flag and index, so the undo runs only when invoked.
 */
package io.github.brarilin.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.github.brarilin.contacts.ContactMatch

private fun contactMatchDialogUndoAction(
    history: SnapshotStateList<Boolean>,
    accepted: SnapshotStateList<ContactMatch>,
    swiping: MutableState<Boolean>,
    index: MutableIntState
): () -> Unit = {
    `ContactMatchDialog$undo`(history, accepted, swiping, index)
}
