/*
 * Drives a coupon screen built from three loads: a banner, a paged list of owned coupons and a
 * list of coupons that can still be downloaded, all requested through the use case's loaders.
 * loadData starts the banner load, calls refresh and then loads the downloadable coupons. refresh
 * resets pagination and items before getCoupons fetches the next page and appends to them. A
 * successful download clears the matching downloadable flags, recomputes downloadState.b from the
 * remaining items and calls refresh. Every request goes into one CompositeDisposable, which
 * onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.my.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import banner.CouponBannerModel

import base.BaseViewModel

import binding.hide

import com.google.android.gms.internal.ads.t51
import com.google.android.gms.internal.ads.we0_2

import couponbox.createCouponBoxItem

import downloadable.DownloadableCouponItem

import event.MyCouponEvent

import footer.CouponListFooter

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.v2.presentation.coupon.my.log.MySelvaRiaService

import listitem.CouponListItem

import mapper.toCouponItemModels

import provider.StringProvider

import result.ApiResult

import usecase.MyCouponUseCase

import app.util3.orFalse

class MyCouponViewModel(
    val couponUseCase: MyCouponUseCase,
    val stringProvider: StringProvider,
    logService: MySelvaRiaService
) : BaseViewModel() {
    /**
     * Owned coupon rows, with the footer as the last element once the final page has loaded;
     * refresh clears this same instance, and the UpdateCoupons event passes it on.
     */
    val items = arrayListOf<Any>()
    val footer = CouponListFooter()

    val downloadableCoupons = arrayListOf<Any>()

    val viewState = t51()
    val downloadState = we0_2(11)

    val bannerViewModel = CouponBannerModel(this)

    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.SUCCESS)
    val compositeDisposable = CompositeDisposable()

    var pagination: Pagination? = null

    init {
        logService.observeLogs(this)
    }

    fun getCoupons() {
        // The page requested is one past the current one: after refresh pagination is null, so
        // page 1 is loaded, and after page 2 the next call asks for page 3.
        couponUseCase.couponBoxLoader.loadCoupons((pagination?.currentPage ?: 0) + 1, compositeDisposable) {
            (viewState.d as ObservableBoolean).hide()
            (viewState.a as ObservableBoolean).hide()
            networkStatus.set(NetworkStatus.SUCCESS)

            when (it) {
                is ApiResult.Success -> {
                    it.data.items?.let { items ->
                        this.items.addAll(items.mapIndexed { index, item ->
                            CouponListItem(createCouponBoxItem(this.items.size + index, item, true, stringProvider, this))
                        })
                    }
                    pagination = it.data.pagination
                    (viewState.b as ObservableInt).set(it.data.pagination?.itemsSize ?: 0)
                    // The footer is added only when no further page exists and at least one coupon
                    // is shown, so an empty result gets no footer.
                    if (!hasNextPage() && items.isNotEmpty()) {
                        items.add(footer)
                    }
                    // The event carries the live list, not a copy, so later changes to items are
                    // visible through it.
                    sendEvent(MyCouponEvent.UpdateCoupons(items))
                }
                is ApiResult.Failure -> networkStatus.set(
                    NetworkStatus.FAILURE
                )
                is ApiResult.Loading -> {
                }
            }

            (viewState.c as ObservableBoolean).set(items.isNotEmpty())
        }
    }

    fun loadData() {
        couponUseCase.bannerLoader.loadBanner(compositeDisposable) {
            if (it is ApiResult.Success) {
                bannerViewModel.run {
                    imageUrl.set(it.data.imageUrl ?: "")
                    backgroundColor.set(it.data.backgroundColor ?: "")
                    appScheme = it.data.appScheme ?: ""
                }
            }
        }

        // refresh is called between the two other loads, so the owned list starts loading before
        // the downloadable coupons.
        refresh()

        couponUseCase.downloadableCouponsLoader.loadDownloadableCoupons(compositeDisposable) {
            if (it is ApiResult.Success) {
                (downloadState.b as ObservableBoolean).set(it.data.isAskable.orFalse())
                // Clearing first makes each reload replace the previous downloadable list instead
                // of adding to it.
                downloadableCoupons.clear()
                (it.data.items ?: emptyList())
                    .toCouponItemModels(stringProvider, this)
                    .let { items -> downloadableCoupons.addAll(items) }
            }
        }
    }

    fun downloadAllCoupons() {
        compositeDisposable.add(
            couponUseCase.allCouponsDownloader.downloadAll(CouponDownloadType.NONE) {
                when (it) {
                    is ApiResult.Success -> {
                        sendEvent(MyCouponEvent.DownloadCompleted)
                        // After every item is marked, isAllDownloaded returns true, so
                        // downloadState.b is set to false unless the list holds no
                        // DownloadableCouponItem.
                        getCouponItems().forEach { item ->
                            item.isDownloadable.set(false)
                        }
                        (downloadState.b as ObservableBoolean).set(!isAllDownloaded())
                        refresh()
                    }

                    is ApiResult.Failure -> errors.reporter()
                        .report(Pair(it.throwable, false))

                    is ApiResult.Loading -> {
                    }
                }
            }
        )
    }

    fun downloadCoupon(couponId: Int) {
        compositeDisposable.add(
            couponUseCase.couponDownloader.download(couponId) {
                when (it) {
                    is ApiResult.Success -> {
                        sendEvent(MyCouponEvent.DownloadCompleted)
                        // Only the first item with a matching id is updated; duplicates keep their
                        // flag, which keeps isAllDownloaded false.
                        getCouponItems().firstOrNull { item ->
                            item.coupon.id == couponId
                        }?.run { isDownloadable.set(false) }
                        (downloadState.b as ObservableBoolean).set(!isAllDownloaded())
                        refresh()
                    }

                    is ApiResult.Failure -> errors.reporter()
                        .report(Pair(it.throwable, false))

                    is ApiResult.Loading -> {
                    }
                }
            }
        )
    }

    fun getCouponItems() = downloadableCoupons.filterIsInstance<DownloadableCouponItem>()

    /**
     * With null pagination this is 0 > 0, so false; totalSize 3 and currentPage 2 gives true.
     */
    fun hasNextPage() = (pagination?.totalSize ?: 0) >
            (pagination?.currentPage ?: 0)

    // True when no coupon in the list can still be downloaded
    private fun isAllDownloaded() =
        getCouponItems().all { it.isDownloadable.get().not() }

    fun refresh() {
        networkStatus.set(NetworkStatus.LOADING)
        // Clearing pagination makes getCoupons request page 1 again instead of continuing.
        pagination = null
        items.clear()
        getCoupons()
    }

    override fun onCleared() {
        // Disposing cancels any pending load or download, so its callback no longer updates this
        // view model after it is cleared.
        compositeDisposable.dispose()
    }

    interface Factory
}
