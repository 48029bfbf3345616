/*
 * Exposes a DeferredValue as a ListenableFuture through CallbackToFutureAdapter.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import gr.DeferredValue

fun DeferredValue.asListenableFuture() = CallbackToFutureAdapter.getFuture(a_2(this))
