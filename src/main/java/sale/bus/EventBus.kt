package sale.bus

import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

/**
 * Process-wide bus; every subscriber of a matching type shares one stream, so subscriptions
 * outlive screens unless disposed.
 */
object EventBus{
    /**
     * A PublishSubject replays nothing: events posted before a subscriber attaches are lost to it.
     */
    private val events = PublishSubject.create<Any>()

    fun post(event: Any) {
        events.onNext(event)
    }

    // Emits only the posted events that are instances of the given class.
    fun <T> observe(c : Class<T>) = events
        .filter(Functions.isInstanceOf(c))
        .map(Functions.castFunction(c))
}
