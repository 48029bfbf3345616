package app.dialog

import analytics.logEvent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.payment.web.BankPayInstaller
import app.couponcallback.CouponSendCallback
import app.logging2.logError
import app.results.ResultErrorFunction
import app.results.ResultSuccessFunction
import app.rxconsumer.RxConsumerWrapper
import app.rxfunction.RxFunctionWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity

/**
 * actionType selects the handler, and target must be the matching type or the cast throws.
 */
class DialogClickListener(
    val actionType: Int,
    val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (actionType) {
            0 -> {
                val activity = target as SendCouponActivity
                val viewModel = activity.viewModel
                val logService = viewModel.logService
                // The click is logged before the request starts, so it is recorded even if sending
                // fails.
                logEvent(
                    pageName = PageName.coupon_send,
                    section = Section.send_popup,
                    eventName = EventName.CLICK,
                    objectName = "coupon_send",
                    stringProps = mapOf(PropertyKey.coupon_id to logService.couponId)
                )
                // The loading state is set before subscribing so the UI reflects the pending send.
                viewModel.networkStatus.set(NetworkStatus.LOADING)
                val repository = viewModel.useCase.couponRepository
                val couponId = viewModel.couponId
                val compositeDisposable = viewModel.compositeDisposable
                val callback = CouponSendCallback(15, viewModel)
                val observed = SingleObserveOn(
                    repository.api.sendCoupon(couponId).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                    AndroidSchedulers.mainThread()
                )
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
                    observed,
                    RxFunctionWrapper(2, ResultSuccessFunction(13, callback))
                ).subscribe(RxConsumerWrapper(7, ResultErrorFunction(23, callback)))
                // The subscription is added to the view model's disposables so it ends with the
                // view model.
                compositeDisposable.add(disposable)
            }
            1 -> {
                val bankPayInstaller = (target as BankPayInstaller)
                // Starting the store link can fail when nothing handles the market scheme; the
                // error is logged and the dialog does nothing more.
                try {
                    val uri = "market://details?id=com.kftc.bankpay.android"
                    bankPayInstaller.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(uri)
                        )
                    )
                } catch (e: Exception) {
                    e.logError()
                }
            }
            else -> {
                val activity = target as FenvaTroActivity
                di.dismiss()
                // Cancel the pending file chooser request
                val callback = activity.filePathCallback
                // Passing null ends the pending chooser request, so the page is not left waiting
                // for a result.
                callback?.onReceiveValue(null)
                // The callback and camera URI are cleared so a later result cannot reuse them.
                activity.filePathCallback = null
                activity.cameraImageUri = null
            }
        }
    }
}
