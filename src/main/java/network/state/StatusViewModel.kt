/*
 * Loads the sent coupon gift list and cancels sent gifts, keeping a network status the screen can
 * observe. reload resets the cursors, marks LOADING and calls fetchItems. fetchItems runs the
 * request on io, observes it on the main thread, and hands the outcome to ResultCallback as
 * Success, Empty or an error. onBeforeEntityUpdated turns a coupon selection into a state and a
 * UseCoupon into a cancel request. All subscriptions go into one CompositeDisposable that
 * onCleared disposes.
 */
package network.state

import kr.zalnobex.me.idus.api.model.coupon.SentCouponListResponse
import result.ApiResult
import androidx.databinding.ObservableField
import app.result.handlers.CallbackAdapter as OperatorDispatcher
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2 as CouponResponse
import app.util.Result2
import app.coupon3.SentCouponNoticeType
import app.photoreview.ReviewTextProvider
import app.productselection.LambdaDispatcher
import app.ui.common.ErrorObserver
import coupon.track.CouponSentTracker
import coupon2.CouponAction
import coupon2.CouponState
import coupon4.CouponApisHolderA as CouponActionUseCase
import coupon4.CouponApisHolderL as CouponListUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import addresslist.RecentlyViewedRepository
import observables.RefundAccountChangeObservables
import results.ResultCallback
import app.result.handlers.CallbackAdapter as SubscribeCallback
import telriro.TelriRoSharedState
import app.result5.UiEvent
import couponevent.CouponAction as SharedCouponAction
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType
import viewstate.ViewStates

/**
 * sharedViewModel and logService are passed per screen through Factory. useCase supplies the list
 * apis through its source and the cancel apis through its target.
 */
class StatusViewModel @AssistedInject constructor(@Assisted val sharedViewModel:TelriRoSharedState, val useCase:RecentlyViewedRepository, val stringProvider:ReviewTextProvider, @Assisted logService:CouponSentTracker):BaseEventViewModel() {
    /**
     * Cursor sent with the list request; reload clears it before fetching.
     */
    var cursor:Int?=null
    /**
     * Cleared together with cursor by reload.
     */
    var nextCursor:Int?=null
    val eventQueue:RefundAccountChangeObservables = RefundAccountChangeObservables()
    /**
     * Starts as SUCCESS. reload and the cancel set it to LOADING, and reload does nothing while it
     * is LOADING, so repeated reloads cannot start parallel requests.
     */
    val networkStatus:ObservableField<NetworkStatus> = ObservableField(NetworkStatus.SUCCESS)
    /**
     * Holds the list and cancel subscriptions, so onCleared disposes them together.
     */
    val disposables:CompositeDisposable= CompositeDisposable()

    /** The last page of the sent coupon list, from the last answer's pagination (ResultCallback kind 9). */
    var lastPage:Int?=null

    /** isLoading: a next-page request set by the screen's paging listener is running. */
    val loadState:ViewStates= ViewStates()

    @AssistedFactory
    interface Factory{
        fun create(sharedViewModel:TelriRoSharedState, logService:CouponSentTracker):StatusViewModel
    }

    val buffer:SentCouponNoticeType= SentCouponNoticeType()
    val pending:ArrayList<Any?> = ArrayList<Any?>()
    /**
     * logService is not stored as a field; attaching this model is its only use here.
     */
    init{
        logService.attach(this);
    }

    fun reload(){
        if(networkStatus.get()!=NetworkStatus.LOADING){
            this.cursor=null;
            this.nextCursor=null;
            networkStatus.set(NetworkStatus.LOADING)
            fetchItems()
        }
    }

    override fun onCleared(){
        val disposables=this.disposables
        disposables.dispose()
    }

    /**
     * Requests one page at the current cursor. Errors reach the callback through the dispatcher
     * chain, and successes reach it through the lambda below.
     */
    fun fetchItems(){
        val homeApis=(useCase.source as CouponListUseCase)
            .apis
        val cursor=this.cursor
        val callback=ResultCallback(9,this)
        val disposables=this.disposables
        val flatMapSingle=homeApis.fetchSentCouponGifts(cursor)
            .subscribeOn(Schedulers.io());
        // The request runs on Schedulers.io() and its result is delivered on the main thread, so the
        // callbacks can update observable UI state.
        val observeOn=SingleObserveOn(flatMapSingle,AndroidSchedulers.mainThread());
        // SingleDoOnError hands an error to the dispatcher before passing it on to the subscriber.
        val doAfterSuccess=io.reactivex.internal.operators.single.SingleDoOnError(observeOn,OperatorDispatcher(6,LambdaDispatcher(19,callback)))
        val subscribe=doAfterSuccess
            .subscribe(SubscribeCallback(7,
                { p1: Any? ->
                    val callbackTarget: Any? = callback
                    // The stored callback is invoked as a one-argument function.
                    val callback = callbackTarget as (Any?) -> Any?
                    val response = p1 as SentCouponListResponse
                    val coupons = response.items
                    // A null or empty items list becomes ApiResult.Empty; otherwise Success wraps
                    // the whole response. For example, a page with zero items gives Empty.
                    if (coupons != null && !coupons.isEmpty()) {
                        callback.invoke(ApiResult.Success(response))
                    } else {
                        callback.invoke(ApiResult.Empty<Any?>())
                    }
                    Unit
                }));
        // Registered so onCleared can dispose of the request if the model is cleared first.
        disposables.add(subscribe)
    }

    /** The message dialog's "show my coupon": asks the coupon tabs to show the MY tab. */
    fun showUserCouponList(){
        sharedViewModel.postAction(SharedCouponAction.SharedAction.SelectTab(CouponTabType.MY))
    }

    /**
     * A selected coupon is added as a Coupon2 state, and a UseCoupon cancels that sent gift.
     */
    override fun onBeforeEntityUpdated(entity:UiEvent){
        when(entity){
            is  CouponEvent.CouponSelectedEvent->{
                val coupon=entity.coupon
                onEntityAdded(CouponState.Coupon2(coupon))
            }
            is  CouponAction.UseCoupon->{
                val coupon:CouponResponse=entity.coupon
                // While the cancel runs, this status also makes reload ignore calls until
                // something sets another status.
                networkStatus.set(NetworkStatus.LOADING)
                val homeApis=(useCase.target as CouponActionUseCase)
                    .apis
                // A missing couponSentUuid is sent as an empty string.
                val url=coupon.data.couponSentUuid?:""
                val callback=ErrorObserver(this,5,coupon)
                val disposables=this.disposables
                val flatMapCompletable=homeApis.cancelSentCouponGift(url)
                    .subscribeOn(Schedulers.io());
                // As in fetchItems, the work runs on io and completion is observed on the main
                // thread.
                val observeOn=CompletableObserveOn(flatMapCompletable,AndroidSchedulers.mainThread());
                // The cancel's result goes to the callback as a Result2.
                val subscribe=observeOn
                    .subscribe({ callback(Result2.Success(Unit)) }, { callback(Result2.Failure<Any>(it)) });
                // Registered so onCleared can dispose of a cancel that is still running.
                disposables.add(subscribe)
            }
        }
    }
}
