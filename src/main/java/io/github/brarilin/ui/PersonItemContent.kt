package io.github.brarilin.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.github.brarilin.data.Person
import java.time.LocalDate

/**
 * `itemContent` de la lista de personas: dibuja la [PersonCard] de cada persona. El `onClick`
 * de cada tarjeta se recuerda con `remember`, con `onEdit` y la persona como claves.
 */
class PersonItemContent(
    private val items: List<Person>,
    private val today: LocalDate,
    private val onEdit: (Person) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val person = items[index]
        // Keying remember on onEdit and person keeps the same lambda across recompositions. A
        // different person or callback builds a new one.
        val onClick = remember(onEdit, person) { { onEdit(person) } }
        PersonCard(person, today, onClick)
    }
}
