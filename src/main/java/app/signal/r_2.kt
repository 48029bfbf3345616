package app.signal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects ad signals in a web view. [l] receives the pings about preparing that web view; [D]
 * counts the retries of a failed preparation; [C] is set once preparation succeeded. [r4] starts
 * the preparation again.
 */
abstract class r_2(@JvmField val l: nf.c_2?) {
    @JvmField
    val D = AtomicInteger(0)

    @JvmField
    val C = AtomicBoolean(false)

    abstract fun r4()
}
