package io.github.brarilin.ui

/** Tipo de contenido por defecto: devuelve `null` para cualquier ítem. */
object NullContentType : (Any?) -> Nothing? {
    /**
     * Returning null puts every item in a single shared content-type group.
     */
    override fun invoke(item: Any?): Nothing? = null
}
