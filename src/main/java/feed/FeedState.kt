/*
 * Sealed set of feed screen states: idle, empty, loading, two failure forms and a loaded list.
 */
package feed

import app.result5.BaseState
import com.google.android.gms.internal.ads.mk1
import listitem.Identifiable

sealed class FeedState : BaseState() {
    object Idle : FeedState()
    object Empty : FeedState()
    object Loading : FeedState()
    class Failure(val message: String) : FeedState()

    class AdFailure(val error: mk1?) : FeedState()

    class Dismissed : FeedState()

    class Loaded(items: ArrayList<Identifiable>) : FeedState() {
        /**
         * Exposes the same list that was passed in, typed as a read-only List.
         */
        val items: List<Identifiable> = items
    }
}
