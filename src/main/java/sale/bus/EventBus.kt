package sale.bus

import io.reactivex.Observable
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
    @JvmField
    val events = PublishSubject.create<Any>()

    /** The same subject under the names the callers use; onNext on it posts an event. */
    val subject: PublishSubject<Any>
        get() = events

    val publisher: PublishSubject<Any>
        get() = events

    val bus: PublishSubject<Any>
        get() = events

    @JvmStatic
    fun post(event: Any) {
        events.onNext(event)
    }

    // Emits only the posted events that are instances of the given class.
    @JvmStatic
    fun <T> observe(c : Class<T>): Observable<T> = events
        .filter(Functions.isInstanceOf(c))
        .map(Functions.castFunction(c))

    inline fun <reified T : Any> observe(): Observable<T> = observe(T::class.java)

    inline fun <reified T : Any> listen(): Observable<T> = observe(T::class.java)

    @JvmStatic
    fun <T> listen(c: Class<T>): Observable<T> = observe(c)

    @JvmStatic
    fun <T> subscribe(c: Class<T>): Observable<T> = observe(c)

    @JvmStatic
    fun <T> bind(c: Class<T>): Observable<T> = observe(c)

    @JvmStatic
    fun <T> ofType(c: Class<T>): Observable<T> = observe(c)

    /** Other names of [post]. */
    @JvmStatic
    fun publish(event: Any) = post(event)

    @JvmStatic
    fun send(event: Any) = post(event)

    @JvmStatic
    fun schedule(event: Any) = post(event)

    @JvmStatic
    fun event(event: Any) = post(event)
}
