/*
 * Wraps a per-class compute callback in a ComponentHolder. The init block only probes for
 * java.lang.ClassValue and ignores any failure.
 */
package app.util2

import app.datepicker.ComponentHolder

import callback.Callback

object CacheFactory {

    init {
        try {
            Class.forName("java.lang.ClassValue")
        } catch (_: Throwable) { }
    }

    fun createCache(compute: Callback<Class<*>, Any?>): ComponentHolder {
        return ComponentHolder(compute)
    }
}
