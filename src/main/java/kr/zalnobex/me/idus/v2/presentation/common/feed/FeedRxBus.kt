/*
 * Listens on the app event bus for artist favorite, empathy and comment count events, moves each
 * one to the main thread and hands its fields to the given callback. The object registers itself
 * on the owner's lifecycle, which ties the three subscriptions to it. All three are made when the
 * object is constructed and disposed at ON_DESTROY, so one instance should be built per owner.
 */
package kr.zalnobex.me.idus.v2.presentation.common.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import tx.FeedRxBusUpdateCallback
import sale.bus.EventBus as RxBus
import yj.ArtistFavoriteEvent
import yj.CommentCountEvent
import yj.EmpathyEvent

class FeedRxBus(feedRxBusUpdateCallback: FeedRxBusUpdateCallback, lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    private val callback = feedRxBusUpdateCallback

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    companion object

    private val artistFavoriteSubscription = RxBus.listen(ArtistFavoriteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callback.updateArtistFavorite(it.artistId, it.isFavorite)
            }

    private val empathySubscription = RxBus.listen(EmpathyEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callback.updateEmpathy(it.position, it.contentId, it.contentType, it.isEmpathy)
            }

    private val commentCountSubscription = RxBus.listen(CommentCountEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // No field of the event is passed on.
                callback.updateCommentCount()
            }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        artistFavoriteSubscription.dispose()
        empathySubscription.dispose()
        commentCountSubscription.dispose()
    }
}
