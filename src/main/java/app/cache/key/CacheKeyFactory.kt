package app.cache.key

import coil.request.Options

/**
 * Builds the cache key string for a value.
 */
internal interface CacheKeyFactory<T : Any> {
    /**
     * Equal keys must mean interchangeable cached values, so every input that changes the result
     * belongs in the key.
     */
    fun buildKey(value: T, context: Options): String
}
