/*
 * Lists the states a result screen can be in. Because the class is sealed, a when expression over
 * it must handle all six.
 */
package app.result3

import app.result5.BaseState
import feed.artist.FeedViewItem
import com.google.android.gms.internal.ads.mk1

sealed class ResultState : BaseState() {
    /**
     * Idle, Dismissed and LoginRequired carry no data, so each is a single shared instance.
     */
    object Idle : ResultState()
    object Dismissed : ResultState()
    /** A signed-in user is needed; the screen opens the login. */
    object LoginRequired : ResultState()
    class Success(items: ArrayList<FeedViewItem>) : ResultState() {
        /**
         * Exposes the passed list only through the read-only List type.
         */
        val items: List<FeedViewItem> = items
    }
    class Error(val message: String) : ResultState()
    class Response(val response: mk1) : ResultState()
}
