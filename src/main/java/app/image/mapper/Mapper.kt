package app.image.mapper

import app.image.options.Options

/**
 * Converts instances of [T] into [V] instances.
 */
fun interface Mapper<T : Any, out V : Any> {
    /**
     * Null means this mapper does not apply to the given input.
     */
    fun map(data: T, options: Options): V?
}
