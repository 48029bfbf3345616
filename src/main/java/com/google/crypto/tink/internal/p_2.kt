package com.google.crypto.tink.internal

import keys.KeyEntry
import java.security.GeneralSecurityException

/**
 * Holder of [a_2], the function that builds a primitive from a key.
 */
class p_2 {
    fun interface a_2 {
        @Throws(GeneralSecurityException::class)
        fun g(rawKey: KeyEntry): Any
    }
}
