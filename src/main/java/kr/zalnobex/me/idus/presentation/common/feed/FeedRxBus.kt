/*
 * Forwards artist follow, empathy status and comment count bus events to a FeedPresenter for as
 * long as a lifecycle owner lives. The constructor registers the instance as the owner's observer
 * and subscribes to all three streams at once, each passed through d with the main-thread
 * scheduler. ON_DESTROY disposes all three subscriptions. create discards the new instance, so
 * only the lifecycle registration refers to it.
 */
package kr.zalnobex.me.idus.presentation.common.feed

import sale.bus.EventBus as RxBus
import rxbusevent.ArtistFollowEvent
import rxbusevent.CommentCountEvent
import rxbusevent.EmpathyStatusEvent
import feedpresenter.FeedPresenter
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FeedRxBus(
    private val presenter: FeedPresenter,
    lifecycleOwner: LifecycleOwner
) : LifecycleObserver {
    private val artistFavoriteStatus: Disposable
    private val empathyStatus: Disposable
    private val commentCountStatus: Disposable

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        this.artistFavoriteStatus = RxBus.listen(ArtistFollowEvent::class.java)
            .d(AndroidSchedulers.mainThread())
            .subscribe { bus -> presenter.updateArtistFavoriteStatus(bus.artistId, bus.isFavorite) }
        this.empathyStatus = RxBus.listen(EmpathyStatusEvent::class.java)
            .d(AndroidSchedulers.mainThread())
            .subscribe { bus -> presenter.updateEmpathyStatus(bus.id, bus.contentKey, bus.contentType, bus.isEmpathy) }
        this.commentCountStatus = RxBus.listen(CommentCountEvent::class.java)
            .d(AndroidSchedulers.mainThread())
            .subscribe { bus ->
                presenter.updateCommentCount()
            }
    }

    /**
     * Runs when the owner reaches ON_DESTROY, through the annotation-based lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        this.artistFavoriteStatus.dispose()
        this.empathyStatus.dispose()
        this.commentCountStatus.dispose()
    }

    companion object Factory {
        fun create(presenter: FeedPresenter, lifecycleOwner: LifecycleOwner) {
            FeedRxBus(presenter, lifecycleOwner)
        }
    }
}
