package io.github.brarilin.ui

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import io.github.brarilin.R
import io.github.brarilin.contacts.ContactMatch

/** Busca coincidencias en Contactos: las guarda en [matches] o avisa con `match_none` si no hay sugerencias. */
internal suspend fun findMatchesAction(
    vm: BrarilinViewModel,
    snackbar: SnackbarHostState,
    res: Resources,
    matches: MutableState<List<ContactMatch>?>,
) {
    // The lookup runs before anything else. An empty result leaves matches unchanged, so any
    // earlier suggestions stay in place.
    val suggestions = vm.findContactMatches()
    if (suggestions.isNotEmpty()) matches.value = suggestions
    else snackbar.showSnackbar(res.getString(R.string.match_none))
}
