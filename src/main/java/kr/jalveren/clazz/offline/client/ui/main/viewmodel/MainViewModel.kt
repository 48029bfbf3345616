/*
 * Loads the main screen's banners, categories, popular, nearest and registered classes through
 * ClassApi into binding adapters and observable fields that the layout reads. load() merges five
 * fetch streams. Each stream turns its own errors into an empty list, so one failing source does
 * not fail the others. In init, bus subscriptions forward navigation reselection and refetch the
 * nearest classes on each LocationChangedEvent. Every subscription goes into compositeDisposable,
 * which onCleared disposes.
 */
package kr.jalveren.clazz.offline.client.ui.main.viewmodel

import adapter.BindingListAdapter
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import sale.bus.EventBus as RxBus
import livedata.SingleLiveEvent as LiveEvent
import events.LocationChangedEvent
import rxevent.RxBusEvent
import app.model.resizeImageUrl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair
import kr.jalveren.clazz.offline.client.api.enums.Scope
import kr.jalveren.clazz.offline.client.api.enums.Sort
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.api.model.banner.Banner
import kr.jalveren.clazz.offline.client.api.model.categories.Category
import kr.jalveren.clazz.offline.client.ui.categories.views.ClassesByCategoryActivity
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.util.LocationUtil
import kr.zalnobex.me.idus.R
import listener.ItemClickListener
import network.ClassApi
import paging.HListPagingAdapter
import settings.Preferences

class MainViewModel(private val api: ClassApi, private val application: Application) : ViewModel(), ItemClickListener {

    lateinit var prefs: Preferences

    /**
     * Must be assigned before load() runs or a LocationChangedEvent arrives, because
     * fetchNearestClasses reads it; init subscribes to that event as soon as the view model is
     * built.
     */
    lateinit var locationUtil: LocationUtil

    val networkStatus = ObservableField<NetworkStatus>()
    /**
     * load() sets this to the error paired with false.
     */
    val loadError = ObservableField<Pair<Throwable, Boolean>>()
    val reselectedType by lazy { LiveEvent<Any>() }
    val bannerItem by lazy { LiveEvent<List<Banner>>() }
    val loading = ObservableBoolean(false)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Category items get their own listener instead of the view model's, so a category tap opens
     * the category list while class taps open the detail screen.
     */
    val categories: BindingListAdapter<Category> = BindingListAdapter(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_medium_category, 19),
        itemClickListener = object : ItemClickListener {
            // Taps whose data is not a Category are ignored.
            override fun onItemClick(data: Any) {
                if (data !is Category) return
                val intent = ClassesByCategoryActivity.IntentFactory.createIntent(
                    application.applicationContext, Scope.CATEGORY, data.id, null
                ).apply {
                    // Activities started from the application context rather than an Activity
                    // context need FLAG_ACTIVITY_NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                application.startActivity(intent)
            }
        }
    )

    /**
     * Shared by popularClasses, nearestClasses and registeredClasses; items that are not a Clazz
     * are ignored.
     */
    override fun onItemClick(data: Any) {
        if (data !is Clazz) return
        application.startActivity(
            DetailActivity.createIntent(
                context = application.applicationContext,
                id = data.eduId,
                artistId = data.eduArtistId,
                regionD1Code = data.eduRegionD1Code
            )
        )
    }

    val popularClasses: BindingListAdapter<Clazz> = BindingListAdapter(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_no_elevation_horizontal_list_card_class, 22),
        itemClickListener = this,
        api = api
    )
    val nearestClasses: BindingListAdapter<Clazz> = BindingListAdapter(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_no_elevation_vertical_list_card_class, 22),
        itemClickListener = this,
        api = api
    )
    val registeredClasses = HListPagingAdapter(
        HListPagingAdapter.PageLoader(this),
        HListPagingAdapter.PageState(0),
        onClick = this,
        api = api
    )
    /**
     * Holds the whole nearest response, not just its list; fetchNearestClasses sets it before the
     * list reaches the adapter.
     */
    val nearestItems = ObservableField<Items<Clazz>>()
    val location = ObservableField<LocationUtil.Location>()

    init {
        // React to bus events: tab reselection and requests to reload the nearest classes
        RxBus.listen(RxBusEvent.NavigationReselected::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { reselectedType.setValue(it.navigationType) }.let { compositeDisposable.add(it) }
        // switchMapCompletable cancels an earlier fetch when the location changes again, so only
        // the latest location fills the adapter.
        RxBus.listen(LocationChangedEvent::class.java)
            .switchMapCompletable { fetchNearestClasses(nearestClasses) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {}.let { compositeDisposable.add(it) }
    }

    /**
     * Reads and stores the current location at call time, not at subscription time, so load()
     * captures the location when it builds its merge. It then requests the 4 nearest classes
     * around it. Any error in the request or the mapping becomes an empty list, which still clears
     * the adapter, so a failed fetch shows an empty section rather than stale items.
     */
    fun fetchNearestClasses(adapter: BindingListAdapter<Clazz>): Completable {
        location.set(locationUtil.getLocation())
        return api.getNearestClasses(location.get()!!.latitude, location.get()!!.longitude, 4)
            .flatMap { items ->
                nearestItems.set(items)
                // apply changes each Clazz in place, so the objects inside nearestItems also carry
                // the resized NORMAL image URL.
                Observable.fromIterable(items.list)
                    .map { it.apply { eduMainImageUrl = resizeImageUrl(eduMainImageUrl, ImageResolution.NORMAL) } }
                    .toList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { e -> Single.just(emptyList()) }
            .flatMapCompletable { list ->
                adapter.dataSet.items.clear()
                // Cleared and notified even when the new list is empty, so an old location's
                // results never stay on screen.
                adapter.notifyDataSetChanged()

                if (list.isNotEmpty()) {
                    adapter.dataSet.items += list
                    adapter.notifyDataSetChanged()
                }

                // The field was set earlier on the response's thread; notifying here, on the main
                // thread after the adapter is filled, lets bindings re-read it.
                nearestItems.notifyChange()
                Completable.complete()
            }
    }

    /**
     * mergeArray subscribes all five streams together and completes only when every one has
     * completed. Each stream recovers from its own errors, so doOnError sees only failures raised
     * after that recovery, such as inside a flatMapCompletable block. An exception from
     * fetchNearestClasses at call time, such as an unset locationUtil, is thrown straight out of
     * load() before anything is subscribed.
     */
    fun load() {
        Completable.mergeArray(
            api.getBanners()
                .map {
                    // In RxJava 2, returning null from map raises a NullPointerException. A
                    // missing list therefore reaches onErrorResumeNext and is published as an
                    // empty list.
                    it.list
                        ?.apply {
                            forEach {
                                // The banner's link is copied into targetUrl, and its image URL is
                                // resized to HIGH.
                                it.targetUrl = it.link
                                it.resizedImageUrl = resizeImageUrl(it.imageUrl, ImageResolution.HIGH)
                            }
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { e -> Single.just(emptyList()) }
                .flatMapCompletable {
                    // Delivered through a single-delivery LiveEvent.
                    bannerItem.setValue(it)
                    Completable.complete()
                },
            api.getCategories(null, null)
                .map { it.list }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { e -> Single.just(emptyList()) }
                .flatMapCompletable {
                    categories.clear()
                    categories.dataSet.items.addAll(it)
                    categories.notifyDataSetChanged()
                    Completable.complete()
                },
            api.getClasses(Sort.POPULARITY.apiPath, 20)
                .flatMap {
                    Observable.fromIterable(it.list)
                        .map { it.apply { eduMainImageUrl = resizeImageUrl(eduMainImageUrl, ImageResolution.NORMAL) } }
                        .toList()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { e -> Single.just(emptyList()) }
                .flatMapCompletable {
                    popularClasses.clear()
                    popularClasses.dataSet.items.addAll(it)
                    popularClasses.notifyDataSetChanged()
                    Completable.complete()
                },
            fetchNearestClasses(nearestClasses),
            api.getClasses(Sort.REGISTERED.apiPath, 1000)
                .flatMap {
                    Observable.fromIterable(it.list)
                        .map { it.apply { eduMainImageUrl = resizeImageUrl(eduMainImageUrl, ImageResolution.NORMAL) } }
                        .toList()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { e -> Single.just(emptyList()) }
                .flatMapCompletable {
                    // The previous items are replaced when a non-empty list arrives, so calling
                    // load() again does not append a second copy of the registered classes.
                    if (it.isNotEmpty()) {
                        registeredClasses.dataSet.items.clear()
                        registeredClasses.notifyDataSetChanged()
                        registeredClasses.dataSet.items.addAll(it)
                        // Only items from position 1 to itemCount are reported as changed, after
                        // the full reset on the line above.
                        registeredClasses.notifyItemRangeChanged(1, registeredClasses.itemCount)
                    }
                    Completable.complete()
                }
        )
            .doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
            .doOnComplete {
                networkStatus.set(NetworkStatus.SUCCESS)
                loading.set(false)
            }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                loading.set(false)
                loadError.set(it to false)
            }
            .subscribe {}
            .let { compositeDisposable.add(it) }
    }

    /**
     * Disposing also ends both bus subscriptions made in init, so events after this point reach no
     * adapter.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

}
