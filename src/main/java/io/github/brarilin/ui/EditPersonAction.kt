/*
 * Builds a no-argument callback that hands the person's id to onEdit.
 */
package io.github.brarilin.ui

import io.github.brarilin.data.Person

private fun editPersonAction(
    onEdit: (Long) -> Unit,
    person: Person,
): () -> Unit {
    return { onEdit(person.id) }
}
