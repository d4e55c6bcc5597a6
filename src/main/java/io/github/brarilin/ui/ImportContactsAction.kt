package io.github.brarilin.ui

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import io.github.brarilin.R

/** Importa desde Contactos y muestra el resumen en el snackbar (o `contacts_none_new` si nada era nuevo). */
internal suspend fun importContactsAction(
    vm: BrarilinViewModel,
    snackbar: SnackbarHostState,
    res: Resources,
) {
    val imported = vm.importContacts()
    val message = if (imported == 0) {
        res.getString(R.string.contacts_none_new)
    } else {
        // The count is passed twice: once to choose the plural form, and once as the format
        // argument.
        res.getQuantityString(R.plurals.contacts_imported, imported, imported)
    }
    snackbar.showSnackbar(message)
}
