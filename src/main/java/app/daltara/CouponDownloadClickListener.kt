/*
 * Confirms downloading one coupon from a dialog click. It closes the dialog, logs a click event
 * and sets the view model's loading flag. It then calls the download API on an IO thread and
 * passes the result to the view model on the main thread.
 */
package app.daltara

import analytics.logEvent
import android.content.DialogInterface
import ui.coupon.DaltaRaContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.a_2
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.util3.setTrue
import androidx.databinding.ObservableBoolean
import coupon4.CouponApisHolderD

class CouponDownloadClickListener(
    private val fragment: DaltaRaFragment,
    private val coupon: DaltaRaContract
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val viewModel = fragment.viewModel
        val index = coupon.index
        val couponId = coupon.couponId
        // unit_position is 1-based, so the coupon at index 0 is logged as position 1.
        logEvent(
            pageName = PageName.limited_coupon,
            section = Section.download_popup,
            eventName = EventName.CLICK,
            objectName = "coupon_download",
            stringProps = mapOf(PropertyKey.coupon_id to couponId),
            numberProps = mapOf(PropertyKey.unit_position to index + 1),
        )

        (viewModel.loadingState.map as ObservableBoolean).setTrue()
        // The use case bundle's slot c is the download's coupon API holder (ServiceProviderFactory kind 25).
        val downloader = viewModel.useCase.c as CouponApisHolderD
        // Both lambdas below pass the value they get, together with this coupon, to
        // onCouponDownloaded.
        val onResult: (Any?) -> Unit = { result -> viewModel.onCouponDownloaded(coupon, result) }
        // The request runs on the IO scheduler and delivers its result on the main thread, where
        // the view model is updated.
        val request = downloader.couponApis.downloadDaltaRa(coupon.couponId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        a_2(request) { onResult(it) }
            .subscribe { onResult(it) }
    }

}
