/*
 * Loads banners for the list screen and publishes them to the layout and to view-event observers.
 * Screen state sits in a holder whose fields a, b and c are cast to observable types and set here:
 * b to the title, c to the network status, a to false on each result. loadData drops pending
 * requests, marks loading, asks the repository for banners, and on success maps them into UI
 * models that keep a reference back to this view model; failures go to the error event.
 */
package kr.zalnobex.me.idus.v2.works.bannerlist.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import bannerdomain.BannerListUseCase

import bannerevent.BannerListViewEvent

import bannermodel.BannerItem
import bannermodel.BannerItemUiModel

import bannerui.BannerListStringProvider

import com.google.android.gms.internal.ads.u21

import image.buildImageUrlWith

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import result.ApiResult

import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.works.bannerlist.log.HomeBannerListLogService

import base.BaseViewModel

class HomeBannerListViewModel @Inject constructor(
    val useCase: BannerListUseCase,
    val stringProvider: BannerListStringProvider,
    logService: HomeBannerListLogService
) : BaseViewModel() {

    interface ViewModelFactory {
        fun create(logService: HomeBannerListLogService): HomeBannerListViewModel
    }

    /**
     * The title is first set for a count of 0, before any data arrives.
     */
    val stateHolder = u21().apply {
        (b as ObservableField<String>).set(stringProvider.getTitle(0))
    }

    init {
        // Attaching lets the log service receive this view model's log events, such as banner
        // clicks.
        logService.attach(this)
    }

    val compositeDisposable = CompositeDisposable()

    val items: ArrayList<BannerItemUiModel> = ArrayList()

    fun loadData() {
        // clear cancels earlier requests but keeps the container usable for the new one, unlike
        // dispose in onCleared.
        compositeDisposable.clear()
        (stateHolder.c as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCase.repository.getBanners(
            compositeDisposable
        ) { result ->
            (stateHolder.a as ObservableBoolean).set(false)
            when (result) {
                is ApiResult.Success -> {
                    (stateHolder.c as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    // A null list adds nothing; within each banner a null id or type becomes 0 and
                    // a missing URL or target becomes an empty string, so a banner with no id gets
                    // id 0.
                    items.addAll(result.data?.map {
                        BannerItemUiModel(
                            BannerItem(
                                id = it.id ?: 0,
                                type = it.type ?: 0,
                                imageUrl = it.imageUrl.buildImageUrlWith(resolution = ImageResolution.NORMAL_720) ?: "",
                                target = it.target ?: ""
                            ),
                            this
                        )
                    } ?: listOf())
                    (stateHolder.b as ObservableField<String>).set(stringProvider.getTitle(items.size))
                    // The same list instance held by this view model is handed to the observers.
                    sendViewEvent(BannerListViewEvent.UpdateBanners(items))
                }
                is ApiResult.Failure -> {
                    (stateHolder.c as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    events.mutableErrorEvent
                        .value = Pair(result.throwable, true)
                }
                is ApiResult.Loading -> {
                    (stateHolder.c as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                }
            }
        }
    }

    override fun onCleared() {
        // Disposes every request still running once the view model is cleared, so no callback
        // touches it afterwards.
        compositeDisposable.dispose()
    }
}
