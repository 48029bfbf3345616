package com.google.android.gms.internal.measurement

/**
 * The app's own holder for one group of measurement flags (the importers reach the groups under the
 * shrunk names j8_2, za_2 and sa_2). The flag values come from the source that the measurement
 * set-up installs; until then get() throws IllegalStateException, which the flag cache treats as
 * "not loaded" and answers with the flag's default.
 */
open class FlagHolder<T : Any> {
    @Volatile
    var source: T? = null

    fun get(): T = source ?: throw IllegalStateException("Measurement flags are not loaded")
}
