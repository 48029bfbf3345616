package coupon

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import app.result5.UiEvent
import coupon.state.CouponEvent
import app.coupon.mycoupon.MyCouponNoticeViewType
import app.coupon.my.CouponStringProvider
import app.selvaria.CouponLogger
import app.coupon8.CouponItem2
import app.util.Result2
import com.google.android.gms.internal.ads.jc0_2
import coupon4.CouponInfo
import coupon.state.CouponUiState
import viewstate.ViewStates
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.StateFlow
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.coupon.CouponFilterType
import kr.zalnobex.me.idus.api.model.coupon.CouponTypeAlert
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class CouponListViewModel @AssistedInject constructor(
        private val useCase: CouponUseCases,
        val stringProvider: CouponStringProvider,
        val filterSortDelegateImpl: CouponFilterSortDelegateImpl,
        @Assisted private val logService: CouponLogger
) : BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(logService: CouponLogger) : CouponListViewModel
    }

    private var page: Int? = null
    private var nextCursor: Int? = null

    /** The page the list has loaded up to; the screen's paging listener moves it on before loadCoupons(). */
    var currentPage: Int?
        get() = page
        set(value) {
            page = value
        }

    /** The number of pages of the coupon box, from the last page's answer. */
    var totalPages: Int? = null

    /** isLoading: a next-page request set by the screen's paging listener is running. */
    val listState = ViewStates()
    val coupons = arrayListOf<CouponItem2>()
    var couponTypeAlerts: List<CouponTypeAlert> = emptyList()

    val listItems = arrayListOf<Any>()
    val pagingHelper = MyCouponNoticeViewType()
    val observables: CouponListObservables = CouponListObservables()
    val emptyViewHelper = jc0_2()
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    private val compositeDisposable = CompositeDisposable()

    val filterSortState: StateFlow<CouponFilterSortState> = filterSortDelegateImpl.stateFlow

    init {
        // The logger keeps a reference back to this view model.
        logService.observeLogs(this) // the logger's base holds the VM through its observed event streams
        // The box's rows send their events (a card's send button) here.
        useCase.getCouponList.listener = this
    }

    /**
     * Returns only the coupon rows and skips the paging row, which listItems may also hold.
     */
    fun getCouponItems(): ArrayList<CouponItem2> =
            listItems.filterIsInstanceTo(ArrayList<CouponItem2>())

    fun loadDownloadableCoupons() {
        reset()

        useCase.getDownloadableCoupons(CouponDownloadType.NONE, compositeDisposable) { response ->
            if (response is Result2.Failure<*>) {
                postError(response.error, false)
            }
            // The download container (emptyViewHelper.b) shows while the answer has a coupon the user can still ask for.
            if (response is Result2.Success) {
                (emptyViewHelper.b as ObservableBoolean).set(response.data.isAskable == true)
            }
        }
    }

    /**
     * The download container's button: asks for every coupon that can be downloaded (the package coupons of no
     * type, no id). CouponResponseHandler takes the answer: it shows the issue, hides the container once no listed
     * coupon is downloadable (no single coupon is named, so [ALL_COUPONS] matches none) and reloads the box.
     */
    fun downloadAllCoupons() {
        compositeDisposable.add(
            useCase.downloadCoupon.downloadCoupon(CouponDownloadType.NONE, null, CouponResponseHandler(this, ALL_COUPONS))
        )
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is CouponEvent.Reload) downloadAllCoupons()
    }

    companion object {
        /** The handler's coupon id for a download of all coupons: no coupon has it. */
        const val ALL_COUPONS = 0
    }

    /**
     * Clearing page and nextCursor makes the next handle() treat its response as the first load.
     */
    fun reset() {
        networkStatus.set(NetworkStatus.LOADING)
        page = null
        nextCursor = null
        coupons.clear()
        listItems.clear()
        loadCoupons()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun loadCoupons() {
        // ALL is sent as no filter, so a null and an ALL filter give the same request.
        val filter = filterSortDelegateImpl.filterType
            .takeIf { it != CouponFilterType.ALL }
            ?.name

        useCase.getCouponList(page, filter, filterSortDelegateImpl.sortType?.name, compositeDisposable) { response ->
            listState.isLoading.set(false)
            when (response) {
                is Result2.Success -> handle(response.data)
                is Result2.Failure<*> -> postError(response.error, false)
                else -> {}
            }
        }
    }

    private fun handle(response: CouponInfo) {
        // Taken before nextCursor is overwritten; it is true only for the first page after a
        // reset.
        val initial = nextCursor == null

        nextCursor = response.nextCursor
        totalPages = response.totalPage

        // The paging row is removed first, so after appending it stays last and appears at most
        // once.
        listItems.remove(pagingHelper)
        val items = response.items
        // An empty or null page leaves page and the list as they were, but nextCursor is still
        // updated.
        if (!items.isNullOrEmpty()) {
            page = response.page
            coupons.addAll(items)
            listItems.addAll(items)
            // A null nextCursor means no more pages, so no paging row is added.
            if (nextCursor != null) {
                listItems.add(pagingHelper)
            }
        }

        networkStatus.set(NetworkStatus.SUCCESS)
        // The layout shows the list (and hides its empty footer) by this flag: set while coupons
        // are held. The refresh indicator (emptyVisible) stops with the answer.
        observables.errorVisible.set(coupons.isNotEmpty())
        observables.emptyVisible.set(false)
        // The screen replaces its whole list with the coupons held since the last reset, the
        // paging row last while more pages follow.
        postState(CouponUiState.Items(ArrayList<Any>(coupons).apply { if (nextCursor != null) add(pagingHelper) }))

        if (initial) {
            observables.loadingVisible.set(false)
        }
    }
}
