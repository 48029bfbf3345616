// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model

/**
 * The generated wiring of one class: which handler ([Call]) runs for which event, on the calling
 * thread (synchrony), the main thread or a worker thread, and the call made once on registration.
 */
interface EventAccessorInterface {
    val initCall: Call
    val synchronyCalls: Map<String, Call>
    val mainThreadCalls: Map<String, Call>
    val workerThreadCalls: Map<String, Call>

    /** One event handler: calls the handler method of [rawObject]. */
    interface Call {
        fun call(caller: EventSetInterface, rawObject: Any, isRevert: Boolean)
    }
}
