/*
 * Subscribes to three event bus streams: favourite status, empathy status and comment count
 * changes. Each stream is delivered on the Android main thread. The holder registers itself as a
 * lifecycle observer and disposes all three subscriptions when the owner is destroyed. Each
 * subscription passes this holder into the callback wrappers that receive the events.
 */
package app.comment.state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.dispatch.DelegatingCallback
import app.dispatch.DispatchFunction
import app.event4.ArtistFavoriteStatusChanged
import app.event4.PrineLorCommentsCountChanged
import app.event4.PrineLorEmpathyStatusChanged
import app.observer.DispatchCallback
import app.observer.DispatchingCallback
import app.observer.StateCallback
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import sale.bus.EventBus

class SubscriptionHolder(commentView: CommentView, lifecycleOwner: LifecycleOwner) : LifecycleObserver {
    /**
     * The cast throws ClassCastException if the given CommentView is not also a
     * BaseEventViewModel.
     */
    val view = commentView as BaseEventViewModel
    val eventDisposable: Disposable
    val stateDisposable: Disposable
    val refreshDisposable: Disposable

    init {
        // Registering lets ON_DESTROY reach onDestroy, which releases the three subscriptions made
        // next.
        lifecycleOwner.lifecycle.addObserver(this)
        // observeOn moves delivery to the main thread whatever thread posted the event, so
        // handlers can touch views.
        eventDisposable = EventBus.observe(ArtistFavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchCallback(13, DispatchingCallback(11, this))) // DispatchingCallback 11 is the holder's favourite handler, DispatchCallback 13 the consumer

        stateDisposable = EventBus.observe(PrineLorEmpathyStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelegatingCallback(15, StateCallback(14, this))) // the consumer pass-through kind 15 (ResponseDispatcher is no Consumer)

        refreshDisposable = EventBus.observe(PrineLorCommentsCountChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelegatingCallback(14, DispatchFunction(15, this)))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing each subscription stops events from reaching the holder after the owner is
        // destroyed.
        eventDisposable.dispose()
        stateDisposable.dispose()
        refreshDisposable.dispose()
    }
}
