package g0

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A camera capture request with its callback; [f] is the completer of the future that completes
 * when the request has finished (null until that future is created).
 */
open class x_2 {
    @JvmField
    var f: CallbackToFutureAdapter.Completer<Any?>? = null
}
