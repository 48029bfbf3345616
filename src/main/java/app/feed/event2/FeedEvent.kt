/*
 * Feed states: an Idle singleton, plus events that carry an error, a message text or a hashtag.
 */
package app.feed.event2

import app.base.BaseState
import com.google.android.gms.internal.ads.mk1

sealed class FeedEvent : BaseState() {
    object Idle : FeedEvent()
    class ErrorEvent(val error: mk1?) : FeedEvent()
    class MessageEvent(val message: String) : FeedEvent()
    class HashTagEvent(val hashTag: String) : FeedEvent()
}
