/*
 * Issues a coupon for the code typed into text and exposes the request's progress through status.
 * submit sets LOADING and calls the coupon API on the io scheduler with the current user's uuid
 * and the entered code. Results come back on the main thread and are handled by dispatcher objects
 * built around this view model. Each subscription is added to compositeDisposable, which release
 * disposes, so release should run when the screen ends.
 */
package telriro

import app.productselection.LambdaDispatcher
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.callback3.CallbackAdapter
import app.callback3.CallbackDispatcher
import coupon4.CouponIssuanceErrorHandler
import app.dispatch8.DispatchLambda
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.coupon5.CouponTracker
import app.trial.campaign.SwitchLambda
import session.UserSession
import app.event3.BaseEventViewModel

class TelriRoViewModel2(
    val useCase: CouponIssuanceErrorHandler, // the coupon API holder (app.state3.ContentState is a screen state: a misjoin)
    val sharedViewModel: TelriRoSharedState,
    logService: CouponTracker,
) : BaseEventViewModel() {

    val status = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)
    val compositeDisposable = CompositeDisposable()

    val retryAction = DispatchLambda(12, this)

    val loading = ObservableBoolean(false)

    val text = ObservableField<String>("")

    val submitAction = LambdaDispatcher(15, this)

    init {
        logService.attach(this)
    }

    override fun release() {
        compositeDisposable.dispose() // ViewModel life cycle end stream
    }

    fun submit() {
        status.set(NetworkStatus.LOADING)
        val handler = useCase
        // A null text is sent as an empty code, and a user with no info is sent as an empty uuid;
        // the request goes out in both cases.
        val contentUid = text.get() ?: ""
        val switchLambda = SwitchLambda(21, this)
        // doOnError runs the error callback as a side effect before the error reaches the
        // subscriber.
        compositeDisposable.add(
            handler.apis.issueIdusCoupon(UserSession.getInstance().userInfo?.uuid ?: "", contentUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(
                    CallbackAdapter(17, CallbackDispatcher(18, switchLambda)),
                )
                .subscribe(
                    CallbackAdapter(28, switchLambda)), // as an Action: completion -> Result2.Success(Unit)
        )
    }

    interface TelriRoViewModelFactory {
        fun create(api: TelriRoSharedState, logService: CouponTracker): TelriRoViewModel2
    }
}
