package app.title

/**
 * Supplies a boolean state for one slot of [category.CategoryHomeState] (its empty and subtitle
 * slots), read when the state is bound.
 */
fun interface BooleanProvider {
    fun get(): Boolean
}
