package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.event4.RefreshEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import sale.bus.EventBus

/**
 * A screen's hook on the app's refresh requests: [listen] runs the screen's reload for every
 * app.event4.RefreshEvent on the event bus ("asks open screens to reload after a change elsewhere"), on the main
 * thread, until [owner] is destroyed. The favourites list reloads through it (FavoriteProductFragment), as the v1
 * favourites list does through its observeRefreshRequest hook.
 */
object FilterItemMapper {

    fun listen(owner: LifecycleOwner, onRefresh: () -> Unit) {
        val subscription = EventBus.listen(RefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRefresh() }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    subscription.dispose()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
