package io.github.brarilin.ui

/** Clave del ítem en la posición dada: aplica [key] sobre `items[index]`. */
class IndexedKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; key must return non-null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
