package io.github.brarilin.ui

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

/** Escribe los cumpleaños en Contactos, guarda las personas sin vincular en [toCreate]
 *  y muestra el resumen en el snackbar. */
internal suspend fun saveAllToContactsAction(
    vm: BrarilinViewModel,
    snackbar: SnackbarHostState,
    toCreate: MutableState<List<BrarilinViewModel.UnlinkedPerson>>,
    res: Resources,
) {
    val result = vm.writeBirthdaysToContacts()
    // toCreate is replaced, not appended, and set before showSnackbar, which suspends until the
    // snackbar is dismissed.
    toCreate.value = result.unlinked
    snackbar.showSnackbar(contactWriteSummary(res, result))
}
