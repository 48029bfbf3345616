package observer

import app.logging2.AppLog
import io.reactivex.functions.Consumer

/**
 * Failure of a room list page load, chosen by [kind]. Kind 6 (MessageRoomListFragment.loadPage, target the
 * fragment): the error is logged; the fragment's doFinally step still releases the paging flags and hides the
 * loading views, and the cached rooms stay on screen.
 */
class ResultListener(
    private val kind: Int,
    private val target: Any
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            6 -> AppLog.logError(error)
            else -> throw IllegalArgumentException("ResultListener kind $kind")
        }
    }
}
