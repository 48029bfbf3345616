package com.amazonaws.services.cognitoidentity.model.transform

/**
 * An own helper that the shrinker moved into this package, under another name in some callers:
 * the one-entry property map that the log services pass to KinesisLogger (see [a_2.c]).
 */
object PropertyPairFactory {
    /** A read-only map holding just [key] -> [value]. */
    @JvmStatic
    fun <K, V> create(key: K, value: V): Map<K, V> = a_2.c(key, value)
}
