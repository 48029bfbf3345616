package com.amazonaws.services.cognitoidentity.model.transform

/**
 * An own helper that the shrinker moved into this package: the one-entry property map that the
 * log services pass to KinesisLogger (for example `position` -> index + 1).
 */
object a_2 {
    /** A read-only map holding just [key] -> [value]. */
    @JvmStatic
    fun <K, V> c(key: K, value: V): Map<K, V> = mapOf(key to value)
}
