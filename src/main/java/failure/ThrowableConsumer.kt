package failure

import io.reactivex.functions.Consumer

/**
 * Rx error consumer that hands the failure to [target] (TelriRoViewModel's EmpathyStatusChanged
 * subscription: kind 2 logs it with AppLog.e). [kind] is the shrinker's id of the lambda; the one kind
 * built does only this.
 */
class ThrowableConsumer(
    @JvmField val kind: Int,
    @JvmField val target: (Throwable) -> Unit,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        target(error)
    }
}
