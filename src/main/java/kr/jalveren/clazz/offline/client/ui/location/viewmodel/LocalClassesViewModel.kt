/*
 * Loads the classes near the user's stored location and keeps a list adapter filled with them. The
 * first read of initLocation reads the location and starts the first fetch. A LocationChangedEvent
 * on the bus cancels any running fetch and starts a new one. Each fetch rewrites image URLs,
 * records loading status and errors, then swaps the adapter's items on the main thread. onCleared
 * disposes both subscriptions.
 */
package kr.jalveren.clazz.offline.client.ui.location.viewmodel

import api.CheckoutApi
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.Pair
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.util.LocationUtil
import kr.zalnobex.me.idus.R
import adapter.BindingListAdapter
import image.ImageUrlBuilder
import sale.bus.EventBus as RxBus
import listener.ItemClickListener
import events.LocationChangedEvent
import kr.zalnobex.me.idus.common.enums.ImageResolution

class LocalClassesViewModel(
    private val api: CheckoutApi,
    private val application: Application
) : ViewModel() {
    // VM - View
    var itemClickListener: ItemClickListener? = null
    /**
     * Must be assigned before initLocation is read or a LocationChangedEvent arrives, because both
     * paths call getLocation on it.
     */
    lateinit var locationUtil: LocationUtil

    // VM - Service
    private var fetchDisposable: Disposable? = null
    private val locationDisposable: Disposable

    // VM - Model
    // Networking
    private val networkStatus = ObservableField<NetworkStatus>()
    private val error = ObservableField<Pair<Throwable, Boolean>>()

    val adapter = BindingListAdapter<Clazz>(
        null,
        BindingListAdapter.ItemLayout(R.layout.item_no_elevation_vertical_list_card_class, 22),
        itemClickListener = object : ItemClickListener {
            override fun onItemClick(data: Any) {
                // Reads the outer listener at click time, so a listener set after construction
                // still gets the clicks.
                this@LocalClassesViewModel.itemClickListener?.onItemClick(data)
            }
        }, api = api, spanCount = 9
    )

    private val location = ObservableField<LocationUtil.Location>()
    val initLocation: LocationUtil.Location? by lazy {
        location.set(locationUtil.getLocation())
        // The condition is true when no fetch exists yet (null) or the last one has ended, so a
        // fetch already started by an event is not repeated.
        if (fetchDisposable?.isDisposed != false) {
            fetchNearestClasses()
        }
        location.get()
    }

    private val classes = ObservableField<Items<Clazz>>()

    init {
        locationDisposable = RxBus.listen(LocationChangedEvent::class.java)
            .subscribe({
                if (fetchDisposable?.isDisposed == false) {
                    fetchDisposable?.dispose()
                }
                fetchNearestClasses()
            }, {})
    }

    private fun fetchNearestClasses() {
        location.set(locationUtil.getLocation())
        // Longitude comes before latitude here, and the !! throws if getLocation returned null.
        fetchDisposable = api.getNearbyClasses(location.get()!!.longitude, location.get()!!.latitude, 1000)
            .flatMap { items ->
                classes.set(items)
                // Changes each item's image URL in place, and toList turns the stream into a
                // Single, which gives doOnSuccess one final list.
                return@flatMap Observable.fromIterable(items.list).map { item ->
                    item.eduMainImageUrl = ImageUrlBuilder.build(item.eduMainImageUrl, ImageResolution.NORMAL)
                    item
                }.toList()
            }
            .doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
            .doOnSuccess { networkStatus.set(NetworkStatus.SUCCESS) }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                error.set(Pair(it, false))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Replaces the whole list: with 3 old items and 5 new ones, it sends a removal of
                // range (0, 3) and then an insertion of range (0, 5).
                adapter.dataSet.items.run {
                    val size = this@run.size
                    if (size > 0) this@run.clear()
                    val itemCount = it.size
                    if (itemCount > 0) addAll(it)
                    adapter.notifyItemRangeRemoved(0, size)
                    adapter.notifyItemRangeInserted(0, itemCount)
                    classes.notifyChange()
                }
            }, {})
    }

    override fun onCleared() {
        // Checks isDisposed first so that a fetch which has already ended is left alone.
        if (fetchDisposable?.isDisposed == false) fetchDisposable?.dispose()
        locationDisposable.dispose()
    }
}
