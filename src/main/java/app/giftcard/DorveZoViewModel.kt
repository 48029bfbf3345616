/*
 * Drives a limited-coupon screen. loadHistory fetches the event info, loadCoupons fills the shared
 * items list, and requestPoints decides whether a notification row is placed into that list. The
 * methods share the items list, the flags inside loadingState and one CompositeDisposable, which
 * onCleared disposes. Each change to the list is published as CartAction.ItemsLoaded, and refresh
 * clears the list before starting the chain again. UI events routed back through
 * onBeforeEntityUpdated become either a refresh or a coupon apply, depending on whether the user
 * is a guest.
 */
package app.giftcard

import kr.zalnobex.me.idus.api.model.base.Item
import result.ApiResult
import app.util.Result2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.account.item.ListItemModel
import app.affiliate.ValueWrapper
import app.camera.handlers.PagingSupport
import app.cart.action.CartAction
import app.cart.action.CartEvent
import app.cart.usecase.ResponseHandler
import app.context.ContextProvider
import app.notice2.NoticeItem
import app.aldatra.PhoneMetadataLoader
import app.productselection.LambdaDispatcher
import app.result.handlers.CallbackAdapter
import app.ui.ShortsLambda
import app.util3.setTrue
import app.util3.toggle
import apirequests.FetchRequests
import com.google.android.gms.internal.ads.z31_2
import coupon.tracking.DaltaRaTracker
import coupon4.CouponApisHolderG
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import item.binding.ItemState
import kotlin.math.min
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import notification.NotificationStateJson
import session.UserSession
import ui.coupon.DaltaRaContract
import ui.coupon.limited.DaltaRaViewTypeSource
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat
import api2.CouponApi
import app.coupon4.CouponItem2
import app.product.card.ProductCard
import coupon4.CouponApisHolderD
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DaltaRa
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaDownloadResponse
import ui.coupon.DaltaRaItem
import uievent.UiEvent

class DorveZoViewModel(
    val useCase: z31_2,
    stringProvider: ValueWrapper,
    notificationManager: ContextProvider,
    logService: DaltaRaTracker
) : BaseEventViewModel() {
    /**
     * Its map, builder and source properties are read as ObservableBoolean flags: map is the
     * network loading flag that refresh checks, setMoreVisible flips builder, and
     * PointCountDownTimer sets source when it ends.
     */
    val loadingState: PhoneMetadataLoader
    /**
     * Starts at SUCCESS; in this class only a failed coupon load with an empty list turns it to
     * FAILURE.
     */
    val networkStatus: ObservableField<NetworkStatus?>
    val pageState: ObservableField<NoticeItem?>
    val stringProvider: ValueWrapper
    val notificationManager: ContextProvider
    val logService: DaltaRaTracker
    /**
     * Every request subscription and the FetchRequests load are added here, so disposing it in
     * onCleared stops callbacks once the view model is gone.
     */
    val compositeDisposable: CompositeDisposable
    /**
     * The one row list shared by loadCoupons, setMoreVisible and refresh; this same list object is
     * sent with every ItemsLoaded event.
     */
    val items: MutableList<DaltaRaViewTypeSource>
    /**
     * Notification row that setMoreVisible takes out and puts back at a computed position.
     */
    val footerItem: ListItemModel

    @JvmField
    var countDownTimer: PointCountDownTimer? = null

    @JvmField
    var tickListener: ItemState? = null

    init {
        this.stringProvider = stringProvider
        this.notificationManager = notificationManager
        this.logService = logService
        loadingState = PhoneMetadataLoader(3)
        networkStatus = ObservableField(NetworkStatus.SUCCESS)
        pageState = ObservableField()
        compositeDisposable = CompositeDisposable()
        items = ArrayList()
        footerItem = ListItemModel(this)
        // Runs as the last init step, after every field above has been assigned.
        logService.attach(this)
    }

    fun loadHistory(viewModel: ShortsLambda) {
        // The loading flag goes on before the request; refresh reads it to refuse a second load
        // while this one runs.
        val loadingState = loadingState.map as ObservableBoolean
        setTrue(loadingState)

        val apisHolder: CouponApisHolderG =
            useCase.a as CouponApisHolderG
        // One handler gets both the success result and, through the error wrapper below, the
        // failure, so both outcomes end in the same place.
        val handleResponse = ResponseHandler(this, 11, viewModel)
        val subscribed = apisHolder.apis.fetchDaltaRaEventInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, where the handler changes observable UI state.
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        val onErrorResumeNext = PagingSupport(
            5,
            LambdaDispatcher(
                18,
                handleResponse
            )
        )
        // doOnError runs the wrapped handler on a failure before the error reaches the subscriber.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observed, onErrorResumeNext)
        // Keeping the subscription in compositeDisposable lets onCleared cancel a request that is
        // still in flight.
        compositeDisposable.add(
            single.subscribe(
                CallbackAdapter(
                    6,
                    // app.api.holders.CallbackDispatcher kind 24, moved here (its only builder), in the result type
                    // that its handler (ResponseHandler kind 11) reads.
                    { p1: Any? ->
                        (handleResponse as (Any?) -> Any?).invoke(
                            Result2.Success((p1 as Item<*>).item)
                        )
                        Unit
                    }
                )
            )
        )
    }

    /**
     * The coupon rows, loaded after the event info (the info handler's callback, ShortsLambda kind 14, also after a
     * failed info): the use case bundle's slot b is the coupon API itself (CouponProviderSwitch kind 0). Each coupon
     * is appended below the event header as an artist coupon row or, for any other type, an idus coupon row; the list
     * is then published and the notice check (requestPoints) places the notification row. A failure shows the
     * failure screen only when nothing is listed.
     */
    fun loadCoupons() {
        val isNetworkLoading = loadingState.map as ObservableBoolean
        setTrue(isNetworkLoading)
        val api = useCase.b as CouponApi
        compositeDisposable.add(
            api.fetchLimitedCoupons()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    isNetworkLoading.set(false)
                    // Rows are appended after whatever items already holds. The index is the
                    // coupon's position in the response, not in items, so the first coupon gets 0
                    // even when other rows come before it.
                    response.items?.forEachIndexed { index, coupon -> items.add(toCouponRow(index, coupon)) }
                    networkStatus.set(NetworkStatus.SUCCESS)
                    sendEvent(CartAction.ItemsLoaded(items))
                    // Passing false means the notice check never sends the notifications-on
                    // message from here, since PointResponseHandler only sends it when
                    // isInitialPage is true.
                    requestPoints(false)
                }, { error ->
                    isNetworkLoading.set(false)
                    if (items.isEmpty()) networkStatus.set(NetworkStatus.FAILURE)
                    sendEvent(CartAction.ItemsLoaded(items))
                    postError(error, false)
                })
        )
    }

    /** One coupon of the list as its row; the rows carry the coupon id as their title (DaltaRaContract.couponId). */
    private fun toCouponRow(index: Int, coupon: DaltaRa): DaltaRaViewTypeSource {
        // Missing strings fall back to "", so the row constructors always get non-null text; both
        // kinds of row get extraDescription parsed as legacy-mode HTML.
        val couponId = coupon.couponId ?: ""
        val extraDescription = HtmlCompat.fromHtml(coupon.extraDescription ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Every type other than ARTIST, a null type included, becomes a CouponItem2.
        if (coupon.couponType != DaltaRaType.ARTIST) {
            return CouponItem2(index, couponId, coupon.buttonText ?: "", coupon.artistUuid ?: "", coupon.scheme ?: "",
                extraDescription, coupon.couponStatus, this)
        }
        // A null rate becomes 0f, and only 0f turns off the rating flag (rate != 0f) passed below.
        // For example, 4.5 gives true with a bold "4.5", while null gives false with "0.0" still
        // built.
        val rate = coupon.lanbeTecRate ?: 0f
        // The rating's digits in bold, then the "out of five" text.
        val rating = SpannableStringBuilder().apply {
            append(rate.toString())
            // The span is set before the suffix is appended, so 0..length covers only the number,
            // and SPAN_INCLUSIVE_EXCLUSIVE does not stretch the bold onto text added at the end.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(stringProvider.getString(R.string.out_of_five))
        }
        // Each card carries both the coupon's index and its own index i; a null products list
        // gives no cards.
        val products = coupon.products?.mapIndexed { i, product ->
            ProductCard(index, i, couponId, product.uuid, product.thumbImageUrl ?: "", product.name,
                product.priceSale ?: 0f, this)
        } ?: emptyList()
        // SpannedString turns the builder into fixed styled text for the row.
        return DaltaRaItem(index, couponId, coupon.artistUuid ?: "", coupon.artistProfileUrl ?: "",
            coupon.artistName ?: "", rate != 0f, SpannedString(rating), coupon.buttonText ?: "", coupon.productUuids,
            products, extraDescription, coupon.couponStatus, this)
    }

    /**
     * The download confirm's result (CouponDownloadClickListener): the downloaded answer (Item of
     * DaltaRaDownloadResponse) marks the row as held in place, shows the text the answer gives under it and tells the
     * user with a link to the coupon box; a failure goes to the error stream.
     */
    fun onCouponDownloaded(coupon: DaltaRaContract, result: Any?) {
        (loadingState.map as ObservableBoolean).set(false)
        // The result is either an Item or a Throwable; any other value, null included, only clears
        // the loading flag.
        if (result is Item<*>) {
            coupon.status.set(DaltaRaStatus.HAS_COUPON)
            val extra = (result.item as? DaltaRaDownloadResponse)?.extraDescription ?: ""
            coupon.priceText.set(HtmlCompat.fromHtml(extra, HtmlCompat.FROM_HTML_MODE_LEGACY))
            // ARTIST coupons get the limited-coupon message, and every other type gets the idus
            // one.
            val message = stringProvider.getString(
                if (coupon.couponType == DaltaRaType.ARTIST) R.string.downloaded_limited_coupon else R.string.downloaded_idus_coupon
            )
            sendEvent(CartAction.Message(message))
        } else if (result is Throwable) {
            postError(result, false)
        }
    }

    fun refresh() {
        val isNetworkLoading = loadingState.map as ObservableBoolean
        // Returns at once while the map flag is on, so a refresh during a load is dropped, not
        // queued, and the list is cleared only when a new load actually starts.
        if (isNetworkLoading.get()) return
        setTrue(isNetworkLoading)
        items.clear()
        loadHistory(ShortsLambda(14, this))
    }

    fun setMoreVisible(responseIsNotPushed: Boolean) {
        // Any earlier copy of the row is removed first, so repeated calls never list it twice.
        // Passing true, or having an empty list, leaves the row out.
        items.remove(footerItem)
        if (!responseIsNotPushed && !items.isEmpty()) {
            val tickListener = tickListener
            // The row goes at position 1 normally or 3 for a priority listener, clamped to the
            // list size. For example, with two rows and a priority listener, min(2, 3) = 2 appends
            // it last.
            val indexy: Int = if (tickListener == null || !tickListener.isPriority) 1 else 3
            items.add(min(items.size, indexy), footerItem)
        }
        (loadingState.builder as ObservableBoolean).toggle()
        sendEvent(
            CartAction.ItemsLoaded(items)
        )
    }

    public override fun onCleared() {
        compositeDisposable.dispose()
        // The timer is cancelled too; otherwise its onFinish would still call refresh on this
        // cleared view model.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun onBeforeEntityUpdated(
        uiEvent: UiEvent
    ) {
        if (uiEvent is CartEvent.ErrorEvent) {
            // guest
            val userInfo: UserInfo? =
                UserSession.getUserInfo(UserSession.sharedInstance())
            // A guest is a user with no user info, an empty uuid, or a uuid equal to one fixed
            // value; any exception while reading also counts as guest.
            val isGuest: Boolean = try {
                val uuid = userInfo?.uuid
                (uuid.isNullOrEmpty() ||
                        uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
            } catch (e: Exception) {
                true
            }
            // A guest gets Refresh; a signed-in user gets CouponApply carrying the event's error
            // as the coupon.
            if (isGuest) {
                sendEvent(
                    CartAction.Refresh
                )
            } else {
                sendEvent(
                    CartAction.CouponApply(
                        uiEvent.error as DaltaRaContract
                    )
                )
            }
        } else if (uiEvent is CartEvent.RetryEvent) {
            // A retry goes through refresh, so it is ignored while a load is still running.
            refresh()
        }
    }

    fun requestPoints(viewModel: Boolean) {
        // guest
        val userInfo: UserInfo? =
            UserSession.getUserInfo(UserSession.sharedInstance())
        var isGuest: Boolean
        try {
            val uuid = userInfo?.uuid
            isGuest = (uuid.isNullOrEmpty() ||
                    uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5")
        } catch (e: Exception) {
            isGuest = true
        }
        // Guests return without calling setMoreVisible, so the notification row is neither placed
        // nor removed and the builder flag is not flipped.
        if (isGuest) return

        // push check
        if (NotificationStateJson(notificationManager.context).areNotificationsEnabled()) {
            val fetchRequests: FetchRequests =
                useCase.d as FetchRequests
            fetchRequests.load(compositeDisposable, PointResponseHandler(this, viewModel, 0))
        } else {
            // False here means the row is placed at once, with no request.
            setMoreVisible(false)
        }
    }

    /**
     * Builds a DorveZoViewModel given only the tracker.
     */
    fun interface ViewModelFactory {
        fun create(logService: DaltaRaTracker): DorveZoViewModel
    }
}
