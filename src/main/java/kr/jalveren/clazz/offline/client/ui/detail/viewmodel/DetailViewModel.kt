/*
 * Loads everything a class detail screen shows and exposes it as observable fields and list
 * adapters for data binding. load clears every list, then builds five Completables: class detail,
 * reviews through sectionController, artist, the artist's other classes and classes in the same
 * region. It merges them so they run concurrently, and each one writes its results into fields and
 * adapters on the main thread. The artist and both class-list requests turn their errors into
 * completion, so only an error from class detail or reviews reaches the failure handling.
 * sectionController and bottomBarViewModel should be assigned before load, and analyticsUtil
 * before the load completes.
 */
package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import api.CheckoutApi
import bottombar.BottomBarViewModel
import xt.ItemClickListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair
import kr.jalveren.clazz.offline.client.api.enums.Scope
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.artist.Artist
import kr.jalveren.clazz.offline.client.api.model.detail.Amenity
import kr.jalveren.clazz.offline.client.api.model.detail.ClassDetail
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.ui.tooltip.clazz.ClassTooltipManager
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.R
import app.model.resizeImageUrl
import adapter.BindingListAdapter
import timber.log.Timber

class DetailViewModel(
    val api: CheckoutApi,
    private val application: Application,
    classTooltip: ClassTooltipManager
) : ViewModel(),
    ItemClickListener
{
    // classId is stored first because favoriteStateObserver and FavoriteStateCheckedAction read
    // it. Every adapter and list is then cleared, so calling load again for another class does not
    // append to the previous class's content.
    fun load(id: Int, regionCode: String, artistCode: Int) {
        this.classId = id
        apply {
            imageItems.clear()
            amenityItems.clear()
            noticeItems.clear()
            policyItems.clear()
            artistClassItems.clear()
            regionClassItems.clear()
            artistClasses.clear()
            regionClasses.clear()
        }

        // Load Class Detail
        val requestClassDetail = api.getClassDetail(id)
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { classDetail ->
                this.classDetail.set(classDetail)

                // The main image is added before the extra images, so it becomes the first gallery
                // item. An empty URL is skipped.
                classDetail.mainImageUrl.let { mainImageUrl ->
                    if (mainImageUrl.isNotEmpty()) {
                        imageItems.dataSet.items.add(mainImageUrl.resizeImageUrl(ImageResolution.HIGH))
                    }
                }

                classDetail.addImages?.let {
                    for (picture in it) {
                        // picture.url is preferred, and picPath is the fallback when url is null
                        // or empty. For example, url "" with picPath "a.jpg" adds "a.jpg". If both
                        // are empty, the picture is skipped.
                        val addPicUrl = if (picture.url.isNullOrEmpty()) picture.picPath else picture.url
                        if (!addPicUrl.isNullOrEmpty()) {
                            imageItems.dataSet.items.add(addPicUrl.resizeImageUrl(ImageResolution.HIGH))
                        }
                    }
                }
                // A single range notification covers the main image plus the extras. For a main
                // image and three extras, positions 0 to 3 are reported as inserted (count 4).
                imageItems.notifyItemRangeInserted(0, imageItems.itemCount)

                // Amenities, notices and policies are each notified only when their list is
                // non-null and non-empty. Otherwise the adapter stays empty.
                classDetail.conveniences?.let {
                    if (it.isNotEmpty()) {
                        amenityItems.dataSet.items.addAll(it)
                        amenityItems.notifyItemRangeInserted(0, amenityItems.itemCount)
                    }
                }

                classDetail.infoNotice?.infoContents?.let {
                    if (it.isNotEmpty()) {
                        noticeItems.dataSet.items.addAll(it)
                        noticeItems.notifyItemRangeInserted(0, noticeItems.itemCount)
                    }
                }

                classDetail.cancelPolicy?.let {
                    if (it.isNotEmpty()) {
                        policyItems.dataSet.items.addAll(it)
                        policyItems.notifyItemRangeInserted(0, policyItems.itemCount)
                    }
                }

                // Skipped when bottomBarViewModel is null. The share link is webUrl followed by
                // "c/class/" and the id, so id 42 ends in "c/class/42".
                bottomBarViewModel?.apply {
                    favoriteCount.set(classDetail.cntFavorite)
                    favoriteState.set(classDetail.isFavorite)
                    shareCount.set(classDetail.cntShare)
                    sharedLink = "${IDusConfig.webUrl}c/class/${classDetail.id}"
                    classId = classDetail.id
                }
                // All work happens as side effects above. Returning completion tells the merge
                // that this branch has finished.
                Completable.complete()
            }

        // Load Reviews
        val requestReviews = sectionController?.apply {
            // The class id and a page size of 5 must be set before loadReviews builds its
            // Completable. The !! makes load throw a NullPointerException if sectionController was
            // never assigned.
            this.classId = id
            count = REVIEW_LIST_COUNT
        }?.loadReviews()!! // Completable

        // Load Artist
        val requestArtistDetail = api.getArtist(artistCode)
            .map { it.data.apply {
                // The background image URL is rewritten to NORMAL resolution before the value
                // reaches the main thread.
                profileBgImageUrl = profileBgImageUrl.resizeImageUrl(ImageResolution.NORMAL)
            }}
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // If the artist request fails, artist keeps whatever value it had, because the
                // error is turned into completion below.
                artist.set(it)
                Completable.complete()
            }
            .onErrorComplete()

        // Load Artist's Classes
        val requestArtistClasses = api.getArtistClasses(
            Scope.ARTIST.apiPath,
            artistCode,
            id,
            ARTIST_CLASS_COUNT
        )
            .flatMap {
                // Each class's image URL is rewritten in place, and the items are collected into
                // one list so the main-thread step receives them together.
                Observable.fromIterable(it.data)
                    .map { it.apply {
                        eduMainImageUrl = eduMainImageUrl.resizeImageUrl(ImageResolution.NORMAL)
                    }}
                    .toList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // The same items go into both the observable list and the adapter. The inserted
                // range starts at 0 and spans the received count.
                artistClasses.addAll(it)
                artistClassItems.dataSet.items.addAll(it)
                artistClassItems.notifyItemRangeInserted(0, it.size)
                Completable.complete()
            }
            .onErrorComplete()

        // Load Region's Classes
        val requestRegionClasses = api.getRegionClasses(
            Scope.REGION.apiPath,
            regionCode,
            id,
            REGION_CLASSES_COUNT
        )
            .flatMap {
                val cursor = it.cursor
                cursor?.next?.let {
                    // Only a present next cursor is stored. A null cursor leaves regionCursor
                    // unchanged.
                    regionCursor.set(it)
                }
                Observable.fromIterable(it.data)
                    .map { it.apply {
                        eduMainImageUrl = this.eduMainImageUrl.resizeImageUrl(ImageResolution.NORMAL)
                    }}
                    .toList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                regionClasses.addAll(it)
                regionClassItems.dataSet.items.addAll(it)
                regionClassItems.notifyItemRangeInserted(0, it.size)
                Completable.complete()
            }
            .onErrorComplete()

        // Load all data
        val completableSupplier: Completable = Completable.mergeArray(
            requestClassDetail,
            requestReviews,
            requestArtistDetail,
            requestArtistClasses,
            requestRegionClasses
        )

        completableSupplier.doOnSubscribe {
            networkStatus.set(NetworkStatus.LOADING)
        }.doOnComplete {
            // The analytics event fires only after all five merged branches have completed.
            analyticsUtil.eventClassDetail(
                from = "클래스상세",
                classId = id
            )

            // The reviews controller receives analyticsUtil only after a successful load.
            sectionController!!.analyticsUtil = analyticsUtil
        }.doOnError {
            networkStatus.set(NetworkStatus.FAILURE)
            // The error is flagged with true here. FavoriteStateErrorAction uses false, so
            // observers can tell a load failure from a favorite-change failure.
            errorState.set(it to true)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("completed : $id")
            }, {
                // failures are already reported in doOnError
            })
            .also {
                // Kept so that onCleared can dispose the load if the view model goes away
                // mid-request.
                disposables.add(it)
            }
    }

    // Only Clazz items react to clicks. The intent carries the clicked class's id, artist id and
    // region code, so the new screen can call load with them.
    override fun onItemClick(data: Any) {
        when (data) {
            is Clazz -> application.startActivity(
                DetailActivity.createIntent(application.applicationContext,
                    data.eduId,
                    data.eduArtistId,
                    data.eduRegionD1Code
                )
            )
            else -> return
        }
    }

    lateinit var analyticsUtil: AnalyticsUtil

    // These are the page sizes sent with the review, artist-class and region-class requests.
    companion object {
        private const val REVIEW_LIST_COUNT = 5
        private const val ARTIST_CLASS_COUNT = 5
        private const val REGION_CLASSES_COUNT = 4
    }

    lateinit var navController: NavController
    // Assigned from outside. load reads it through !!, so it must be set first.
    var sectionController: ReviewsViewModel? = null
    var bottomBarViewModel: BottomBarViewModel? = null

    val networkStatus = ObservableField<NetworkStatus>()
    // The first value is the error. The second is true for a load failure and false for a
    // favorite-change failure.
    val errorState = ObservableField<Pair<Throwable, Boolean>>()

    val classDetail = ObservableField<ClassDetail>()
    val artist = ObservableField<Artist>()
    val artistClasses = ObservableArrayList<Clazz>()
    val artistCursor = ObservableField<String>()
    val regionClasses = ObservableArrayList<Clazz>()
    val regionCursor = ObservableField<String>()

    private val disposables = CompositeDisposable()

    // item layout and its data binding variable id
    val imageItems = BindingListAdapter<String>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_detail_image, 68)
    )
    val amenityItems = BindingListAdapter<Amenity>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_amenity, 7)
    )
    val noticeItems = BindingListAdapter<TitleAndContents>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_class_notice_info, 110)
    )
    val policyItems = BindingListAdapter<TitleAndContents>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_class_policies, 132)
    )

    // Both class lists route clicks to this view model's onItemClick and receive the api. They
    // differ only in card layout.
    val artistClassItems = BindingListAdapter<Clazz>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_elevation_horizontal_list_card_class, 22),
        itemClickListener = this,
        api = api
    )

    val regionClassItems = BindingListAdapter<Clazz>(
        itemLayout = BindingListAdapter.ItemLayout(R.layout.item_elevation_vertical_list_card_class, 22),
        itemClickListener = this,
        api = api
    )

    // Stays -1 until load runs. Favorite requests use whatever value is current when the change
    // arrives.
    var classId: Int = -1

    // Each emitted favorite state calls changeFavorite with the current classId. Success publishes
    // an event and failure restores the icon, through the two action classes.
    @SuppressLint("CheckResult")
    val favoriteStateObserver = Observer<Boolean> { checked ->
        api.changeFavorite(classId, checked)
            .subscribe(
                FavoriteStateCheckedAction(this, checked),
                FavoriteStateErrorAction(this)
            )
    }

    // Disposes pending load requests and detaches favoriteStateObserver from the bottom bar.
    override fun onCleared() {
        disposables.dispose()
        bottomBarViewModel?.favoriteChecked?.removeObserver(favoriteStateObserver)
    }

    // A tooltip state of 0 is advanced to 1 when the view model is created. Any other state is
    // left unchanged.
    init {
        if (classTooltip.getTooltipState() == 0) {
            classTooltip.saveTooltipState(1)
        }
    }
}
