package com.google.android.gms.internal.ads

import java.util.concurrent.CompletableFuture

/**
 * A future that its producer completes by hand; [O0] completes it with a failure. Readers wait on
 * it through the [java.util.concurrent.Future] methods.
 */
abstract class rl0 : CompletableFuture<Any?>() {

    /** Returns false when the future was already completed. */
    fun O0(error: Throwable): Boolean = completeExceptionally(error)
}
