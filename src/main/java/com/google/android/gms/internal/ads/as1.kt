package com.google.android.gms.internal.ads

/**
 * Callback of an asynchronous ad task: [c] receives the result, [m] the failure.
 * Stands here because the shrinker moved it into the ads package; no served library has it.
 */
interface as1<T> {
    fun c(result: T)

    fun m(error: Throwable)
}
