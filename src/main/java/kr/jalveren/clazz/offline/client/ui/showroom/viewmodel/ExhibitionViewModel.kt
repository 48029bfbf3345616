/*
 * Loads one exhibition's banner and class list for a data-bound screen. load fetches the banner
 * and then the classes for id, one after the other. It scales their image URLs to high resolution
 * and applies the results on the main thread. Progress and failure go out through networkStatus
 * and errorState, the banner reaches the list header as a bound variable, and tapping a class
 * opens its detail screen.
 */
package kr.jalveren.clazz.offline.client.ui.showroom.viewmodel

import adapter.BindingListAdapter
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import api.CheckoutApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.api.model.banner.Banner
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import listener.ItemClickListener
import app.model.resizeImageUrl

class ExhibitionViewModel(
    private val api: CheckoutApi,
    private val application: Application
) : ViewModel(), ItemClickListener {

    /**
     * Holds the current load, so load can refuse to start a second one and onCleared can cancel
     * it.
     */
    private var disposable: Disposable? = null

    /**
     * Must be set before load; reading it while unset throws IllegalStateException.
     */
    var id: Int by Delegates.notNull()

    val networkStatus = ObservableField<NetworkStatus>()

    val errorState = ObservableField<Pair<Throwable, Boolean>?>()

    private val banner = ObservableField<Banner>()

    val classList : BindingListAdapter<Clazz> = BindingListAdapter<Clazz>(
        BindingListAdapter.Header(R.layout.header_class_of_exhibition),
        BindingListAdapter.ItemLayout(R.layout.item_no_elevation_vertical_list_card_class, 22),
        this,
        api,
        8
    ).apply {
        // The header layout binds the banner under variable id 11
        header?.variables?.add(Pair(11, banner))
    }

    /**
     * Items other than Clazz are ignored.
     */
    override fun onItemClick(data: Any) {

        if(data is Clazz) {
            application.startActivity(
                DetailActivity.createIntent(
                    context = application.applicationContext,
                    id = data.eduId,
                    artistId = data.eduArtistId,
                    regionD1Code = data.eduRegionD1Code
                )
            )
        }

    }

    fun load() {

        // Proceeds only when there is no earlier subscription or it is already disposed.
        if(disposable?.isDisposed == false) return

        // concatArray subscribes to the class request only after the banner Completable completes.
        // If the banner fails, the classes are skipped and control goes straight to doOnError.
        disposable = Completable.concatArray(
            api.getExhibitionBanner(id)
                .map<Banner> {
                    val banner : Banner = it.data
                    banner.mobileContentBgUrl =
                        resizeImageUrl(banner.mobileContentBgUrl, ImageResolution.HIGH)
                    banner
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable {
                    banner.set(it)
                    // Forces a notification even when set received the instance already stored,
                    // because ObservableField notifies only when the value changes.
                    banner.notifyChange()
                    Completable.complete()
                },
            api.getExhibitionClasses(id)
                .flatMapSingle {
                    Observable.fromIterable(it.list)
                        .map<Clazz> { clz ->
                            clz.eduMainImageUrl =
                                resizeImageUrl(clz.eduMainImageUrl, ImageResolution.HIGH)
                            clz
                        }
                        .toList()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable {
                    classList.dataSet.items.addAll(it)
                    classList.notifyItemRangeInserted(0, it.size)
                    Completable.complete()
                }
        )
            .doOnSubscribe {
                networkStatus.set(NetworkStatus.LOADING)
            }
            .doOnComplete {
                networkStatus.set(NetworkStatus.SUCCESS)
            }
            .doOnError { error ->
                networkStatus.set(NetworkStatus.FAILURE)
                errorState.set(Pair(error, true))
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {}

    }


    /**
     * Cancels an unfinished load when the model is destroyed, so its callbacks stop updating the
     * bound fields and the list.
     */
    override fun onCleared() {
        disposable?.apply {
            if(isDisposed.not())
                dispose()
        }
    }

}
