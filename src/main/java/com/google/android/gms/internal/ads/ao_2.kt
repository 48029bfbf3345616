package com.google.android.gms.internal.ads

/**
 * An ads configuration flag: its [key] and the value it has while nothing overrides it.
 */
class ao_2<T>(@JvmField val key: String, @JvmField val defaultValue: T) {
    companion object {
        /** Whether preparing the signal web view reports its outcome and is retried on failure. */
        @JvmField
        val n9 = ao_2("gads:signal_webview_init:enabled", false)

        /** How many times a failed signal web view preparation is retried. */
        @JvmField
        val o9 = ao_2("gads:signal_webview_init:max_retries", 3)
    }
}
