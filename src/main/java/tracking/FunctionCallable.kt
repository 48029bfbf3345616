package tracking

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Runs [block] when a Single made from it is subscribed, and emits its result; a throw from the
 * block reaches the Single as an error.
 */
class FunctionCallable<T : Any>(private val block: () -> T) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val result = try {
            block()
        } catch (t: Throwable) {
            emitter.tryOnError(t)
            return
        }
        emitter.onSuccess(result)
    }
}
