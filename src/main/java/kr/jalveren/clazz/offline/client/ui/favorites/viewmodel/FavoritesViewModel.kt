/*
 * Loads favorite classes from the checkout API into a list adapter, exposes loading status, errors
 * and an empty flag for data binding, and opens a detail screen for a clicked class.
 * subscribeFavoritesChanged edits matching loaded items in place on favorite events and sets
 * needsRefresh so the screen can redraw later. Both subscriptions live in fields so repeat calls
 * are skipped and onCleared can dispose them.
 */
package kr.jalveren.clazz.offline.client.ui.favorites.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cm.FavoriteStateChangeEvent
import eventbus.EventBus
import image.ImageUrlBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import listener.ItemClickListener
import api.CheckoutApi
import adapter.BindingListAdapter

class FavoritesViewModel(val api: CheckoutApi, application: Application) : ViewModel(), ItemClickListener {

    /**
     * Set when a favorite event changed an item in place; the fragment reads and clears it on
     * resume to redraw the list.
     */
    var needsRefresh = false

    val application = application
    val networkStatus = ObservableField<NetworkStatus>()
    val error = ObservableField<Pair<Throwable, Boolean>>()
    val adapter = BindingListAdapter<Clazz>(
        null,
        BindingListAdapter.ItemLayout(R.layout.layout_horizontal_class_card, 22),
        this,
        api,
        9
    )
    /**
     * True only after a load returns no items; it starts false so no empty view shows before the
     * first result.
     */
    val emptyState = MutableLiveData<Boolean>(false)

    var loadSubscription: Disposable? = null
    var favoritesChangedSubscription: Disposable? = null

    override fun onItemClick(data: Any) {
        when (data) {
            is Clazz -> {
                application.startActivity(
                    DetailActivity.createIntent(
                        application.applicationContext,
                        data.eduId,
                        data.eduArtistId,
                        data.eduRegionD1Code
                    )
                )
            }
        }
    }

    override fun onCleared() {
        // An in-flight load is cancelled so its callbacks no longer touch the adapter after the
        // view model is cleared.
        loadSubscription?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }

        favoritesChangedSubscription?.dispose()
        favoritesChangedSubscription = null
    }

    fun loadFavorites() {
        // A load that is still undisposed is left running, so repeated calls do not stack
        // requests.
        if (loadSubscription?.isDisposed == false) {
            return
        }

        loadSubscription = api.getFavorites()
            .flatMap { list ->
                Observable.fromIterable(list.items)
                    .map { clazz ->
                        clazz.apply {
                            // Each item's image URL is rewritten in place to the normal-resolution
                            // form before the list is collected.
                            eduMainImageUrl = ImageUrlBuilder.build(
                                eduMainImageUrl,
                                ImageResolution.NORMAL
                            )
                        }
                    }
                    .toList()
            }
            .doOnSubscribe {
                networkStatus.set(NetworkStatus.LOADING)
            }
            .doOnSuccess {
                networkStatus.set(NetworkStatus.SUCCESS)
            }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                error.set(Pair(it, true))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Old items are removed and new ones inserted as two range notifications; for
                    // 5 old and 3 new items this notifies removal of 0..4, then insertion of 0..2.
                    val oldSize = adapter.dataSet.items.size
                    if (oldSize > 0) {
                        adapter.dataSet.items.clear()
                        adapter.notifyItemRangeRemoved(0, oldSize)
                    }

                    emptyState.setValue(it.isEmpty())
                    adapter.dataSet.items.addAll(it)
                    adapter.notifyItemRangeInserted(0, adapter.getItemCount())
                },
                {}
            )
    }

    fun subscribeFavoritesChanged() {
        // Only one event subscription exists at a time; the fragment disposes and nulls it on
        // resume, so it is live only between pause and resume.
        if (favoritesChangedSubscription != null) {
            return
        }

        // Updates the matching class's favorite state and flags the list for a redraw
        favoritesChangedSubscription = EventBus.observe(FavoriteStateChangeEvent::class.java).subscribe(
            {
                it?.let { e ->
                    val clazz = adapter.dataSet.items.firstOrNull { item -> item.eduId == e.classId }
                    if (clazz != null) {
                        clazz.isFavorite = e.changed
                        needsRefresh = true
                    }
                }
            },
            {}
        )
    }
}
