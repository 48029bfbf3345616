package app.listing

import app.result5.BaseState
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/**
 * Events of the discovery home list (BriveLorViewModel), read by its fragment's observer
 * (app/observer/ResultDispatcher2 kind 5).
 */
sealed class ListEvent : BaseState() {
    /** The rows to show; the fragment submits a copy to its adapter. */
    class Items2(val items: List<Any>) : ListEvent()

    /** Sent by onFetchWishList; the fragment opens the log-in screen. */
    object Refresh : ListEvent()

    /** The list is reloaded from the start. */
    object Retry : ListEvent()

    /** The nudge is gone; the fragment animates the empty layout. */
    object Dismiss : ListEvent()

    /** Binds [impressionLogger] to the fragment's list. */
    class LogImpressions(val impressionLogger: ListImpressionLogger) : ListEvent()
}
