/*
 * Backs a coupon screen with a paged list of owned coupons, a promotional banner, a membership
 * nudging panel and a list of coupons that can still be downloaded. loadInitialData starts the
 * banner and downloadable-coupon requests and calls resetList, which clears paging state and asks
 * fetchCoupons for page 1. Each later fetchCoupons call requests the page after
 * pagination.currentPage and appends to items. Both download methods, on success, mark
 * downloadable items as taken, recompute downloadState.isEnabled through isNoneSelected and reload
 * the owned list through resetList.
 */
package kr.zalnobex.me.idus.presentation.coupon.my.viewmodel

import action.MyCouponAction

import androidx.databinding.ObservableField

import banner.CouponBannerItem

import base.BaseViewModel

import app.util3.setFalse

import sale.bus.EventBus as RxBus

import couponitem.CouponItem

import downloadable.DownloadableCouponItem

import footer.CouponListFooter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.toHtml

import liststate.ListState

import logging.MyCouponLogService

import mapper.toDownloadableItems

import membership.MembershipStateChanged

import nudging.MembershipNudgingItem

import provider.StringProvider

import resource.Resource

import state.DownloadState

import usecase.MyCouponUseCase

import viewdata.CouponViewDataMapper

class MyCouponViewModel(
    val useCase: MyCouponUseCase,
    val stringProvider: StringProvider,
    logService: MyCouponLogService
) : BaseViewModel() {
    val compositeDisposable = CompositeDisposable()
    
    /**
     * Shared list handed to the view; fetchCoupons appends to this same instance and sends it in
     * UpdateItems, so the view receives this list itself rather than a copy.
     */
    val items = mutableListOf<Any>()
    
    val footer = CouponListFooter()

    /**
     * Null before the first page arrives and after resetList, which makes fetchCoupons request
     * page 1.
     */
    var pagination: LegacyPagination? = null

    val downloadableItems = mutableListOf<Any>()
    /**
     * Recomputed on every access, so it always reflects the current contents of downloadableItems.
     */
    val downloadableItems2 get() = downloadableItems
        .filterIsInstance<DownloadableCouponItem>()

    val viewState = ListState(4)

    val downloadState = DownloadState()

    val banner = CouponBannerItem(this)

    val couponUiModel = ObservableField<MembershipNudgingItem>()

    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    /**
     * Subscribed as soon as the view model is built; each MembershipStateChanged event sets
     * membershipChanged on the main thread, and the subscription lives until onCleared.
     */
    val membershipDisposable = RxBus.observe(MembershipStateChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            membershipChanged = true
        }

    fun hasMorePages(): Boolean {
        // Compares totalSize with currentPage as page counts: totalSize 3 with currentPage 2 gives
        // true, with currentPage 3 gives false; with no pagination both are 0 and the result is
        // false.
        val total = pagination?.totalSize ?: 0
        return total > (pagination?.currentPage ?: 0)
    }

    init {
        logService.register(this)
    }

    override fun onCleared() {
        // Disposing cancels the fetch and download subscriptions collected here, so no callback
        // touches this view model after it is cleared.
        compositeDisposable.dispose()
        membershipDisposable.dispose()
    }

    var membershipChanged = false

    fun loadInitialData() {
        useCase.getBanner
            .fetch(compositeDisposable) { res ->
                if (res is Resource.Success) {
                    val response = res.data

                    // Missing banner fields become empty strings rather than null.
                    banner.imageUrl.set(response.imageUrl.orEmpty())
                    banner.title.set(response.title.orEmpty())
                    banner.linkUrl = response.linkUrl.orEmpty()
                }
            }

        resetList()
        
        // 다운로드 가능한 쿠폰 목록
        useCase.getDownloadableCoupons.fetch(compositeDisposable) { res ->
            if (res is Resource.Success) {
                val data = res.data
                // A null canDownloadAll disables the download-all control.
                downloadState.isEnabled.set(
                    data.canDownloadAll == true
                )
                // Replacing rather than appending keeps repeated loadInitialData calls from
                // duplicating entries.
                downloadableItems.clear()
                downloadableItems.addAll( // 다운로드 가능한 쿠폰 목록
                    data.couponItems.orEmpty().toDownloadableItems(null, null, stringProvider, this)
                )
            }
        }
    }

    fun resetList() {
        // Clearing pagination is what makes fetchCoupons ask for page 1 instead of the next page.
        networkStatus.set(NetworkStatus.LOADING)
        pagination = null
        items.clear()
        fetchCoupons()
    }
    
    fun fetchCoupons() {
        // On every response the loading and refreshing flags are cleared and status becomes
        // SUCCESS; only an Error then overrides it to FAILURE, and hasItems is recomputed either
        // way.
        useCase.getCoupons.fetch(
            page = (pagination?.currentPage ?: 0).plus(1),
            compositeDisposable = compositeDisposable,
            callback = {
                viewState.isLoadingMore.setFalse()
                viewState.isRefreshing.setFalse()

                // 상태 업데이트
                networkStatus.set(NetworkStatus.SUCCESS)

                // 리스트 업데이트
                val prev = items

                if (it is Resource.Success) {
                    // Counts coupons already shown so new positions continue on: with 20 existing
                    // coupons, a page of 3 gets positions 20, 21 and 22; the footer is not a
                    // CouponItem and is not counted.
                    val membershipItemSize =
                        prev.filterIsInstance<CouponItem>().size

                    val data = it.data

                    // A response without membershipNudging clears the panel by setting null.
                    data.membershipNudging?.let { nudging ->
                        // 멤버십 뷰 업데이트
                        couponUiModel.set(
                            MembershipNudgingItem(
                                memberShipTitleColor = nudging.upperText?.badge?.color.orEmpty(),
                                upperText = nudging.upperText?.text.toHtml(),
                                lowerText = nudging.lowerText?.text.toHtml(),
                                couponBoxTitle = nudging.couponBoxTitle?.text.toHtml(),
                                couponBoxTitleColor = nudging.couponBoxTitleColor.orEmpty(),
                                pageNavigator = this
                            )
                        )
                    } ?: couponUiModel.set(null)

                    // + 원래 있던 리스트에 추가
                    prev.addAll(
                        data.couponBoxes?.mapIndexed { index, coupon ->
                            CouponItem(
                                viewData = CouponViewDataMapper.map(
                                    position = membershipItemSize + index,
                                    coupon = coupon,
                                    isAvailable = true,
                                    stringProvider = stringProvider,
                                    navigator = this@MyCouponViewModel
                                )
                            )
                        } ?: listOf()
                    )

                    // 페이징 정보 업데이트
                    pagination = data.pagination

                    // 쿠폰 개수 업데이트
                    viewState.totalCount.set(pagination?.totalCount ?: 0)

                    // 마지막 페이지이면 푸터 추가
                    if (!hasMorePages() && prev.isNotEmpty()) {
                        // The footer is added only once the last page is loaded and the list is
                        // not empty.
                        prev.add(footer)
                    }

                    // 전체 리스트 업데이트
                    sendEvent(MyCouponAction.UpdateItems(prev))
                }

                if (it is Resource.Error) {
                    // 상태 업데이트
                    networkStatus.set(NetworkStatus.FAILURE)
                }

                val atLeastOneItemExist = prev.isNotEmpty()

                viewState.hasItems.set(atLeastOneItemExist)
            }
        )
    }

    fun downloadAllCoupons() {
        val disposable = useCase.downloadAllCoupons
            .download(CouponDownloadType.NONE) { response ->
                if (response is Resource.Success) {
                    sendEvent(MyCouponAction.CouponDownloaded)
                    downloadableItems2.forEach {
                        it.isDownloadable.set(false)
                    }
                    // After every item is marked false, isNoneSelected is true, so the
                    // download-all control ends disabled.
                    downloadState.isEnabled.set(isNoneSelected.not())
                    // Reloads owned coupons from page 1 so the newly downloaded ones appear.
                    resetList()
                } else if (response is Resource.Error) {
                    // On error the downloadable items and the owned list are left unchanged.
                    handleError(response.error, false)
                }
            }
        compositeDisposable.add(disposable)
    }

    fun downloadCoupon(couponId: Int) {
        val disposable = useCase.downloadCoupon.download(couponId) { response ->
            if (response is Resource.Success) {
                sendEvent(MyCouponAction.CouponDownloaded)
                
                // Only the first item with a matching id is marked; if none matches, nothing is
                // marked but the list is still reloaded.
                downloadableItems2.find {
                    it.coupon.id == couponId
                }
                    ?.also { selected ->
                        selected.isDownloadable.set(false)
                    }
                
                // Stays enabled while any item is still downloadable: if two of three items were
                // already taken, downloading the third disables it.
                downloadState.isEnabled.set(isNoneSelected.not())
                resetList()
            } else if (response is Resource.Error) {
                handleError(response.error, false)
            }
        }
        compositeDisposable.add(disposable)
    }
    
    // 다운로드 가능한 쿠폰이 하나도 없으면 true
    val isNoneSelected: Boolean
        get() = downloadableItems
            .filterIsInstance<DownloadableCouponItem>()
            .map {
                // An empty list also yields true, since none on no elements is true.
                it.isDownloadable.get()
            }
            .none { it }
}
