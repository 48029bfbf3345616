package app.coupon2

import kotlinx.coroutines.CancellableContinuation

/**
 * A holder of suspended awaiters guarded by [lock]: app.ui.compose2.EventHandler kind 1 (an awaiter's
 * cancellation handler) removes the cancelled continuation from [awaiters] under [lock]. Those are the
 * only members any caller uses.
 */
interface AwaiterHolder {
    val lock: Any
    val awaiters: MutableList<CancellableContinuation<*>>
}
