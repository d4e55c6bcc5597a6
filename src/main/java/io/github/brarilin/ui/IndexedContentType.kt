package io.github.brarilin.ui

/** Tipo de contenido del ítem en la posición dada: aplica [contentType] sobre `items[index]`. */
class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Same lookup as IndexedKey, except a null content type is allowed here.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
