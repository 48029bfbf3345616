/*
 * Implements six callback interfaces in one class, and each callback casts target and argument to
 * the fixed types it expects. The owner must build each instance with the pairing for the
 * interface it will be called through, since a wrong pairing fails with ClassCastException only at
 * call time. Only accept reads kind, choosing between a message-send error handler and a media
 * event forward. The other callbacks handle a '#'-prefixed link click, a bank payment activity
 * result, a traced component factory and a capture-session surface check.
 */
package app.message.upload

import android.os.Trace
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.camera.core.impl.DeferrableSurface
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.presentation.payment.BasePaymentWebActivity
import app.logging2.AppLog
import java.nio.charset.Charset
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService

/**
 * kind is read only by accept: 0 selects the message-send branch and any other value selects the
 * media branch.
 */
class CallbackAdapter(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Consumer<Any>, ActivityResultCallback<ActivityResult>, LinkInteractionListener, ComponentFactory<Any?>,
    androidx.media3.common.util.Consumer<Any>, AsyncFunction<Any?, Any?> {

    override fun accept(t: Any) {
        when {
            // Error path for a message send: t must be the Throwable, which is logged under the
            // service's tag before the failed item in argument is removed from the service.
            kind == 0 -> (target as MessageSendService).run {
                val messageItem = argument as MessageItem
                val it = t as Throwable
                AppLog.logErrorTagged("MessageSendService", it)
                removeItem(messageItem)
            }
            else -> {
                // Here target is the dispatcher that supplies the window index and period id, and
                // t is the listener that receives the format change along with the load data held
                // in argument.
                val entry = target as MediaSourceEventListener.EventDispatcher
                val loadData = argument as MediaLoadData
                val mediaSource = t as MediaSourceEventListener
                mediaSource.onDownstreamFormatChanged(entry.windowIndex, entry.mediaPeriodId, loadData)
            }
        }
    }

    override fun onClick(link: LinkAnnotation) {
        (target as (String) -> Any?).run {
            // Only the matched text is used and link is ignored; removePrefix drops a single
            // leading '#', so '#sale' becomes 'sale', '##a' becomes '#a', and text without '#'
            // passes unchanged.
            val str = (argument as MatchResult).value
            invoke(str.removePrefix("#"))
        }
    }

    override fun onActivityResult(p: ActivityResult) {
        (target as BasePaymentWebActivity).run {
            val webView = argument as WebView
            val result = p
            val data = result.data
            // Returns without action when the result has no data intent, no extras, or no
            // bankpay_value entry; only after these checks is bankpay_code inspected.
            if (data == null) {
                return
            }
            try {
                val extras = data.extras
                if (extras == null || !extras.containsKey("bankpay_value")) {
                    return
                }
                // A missing bankpay_code reads as null and falls to the else branch, which does
                // nothing.
                when (val bankpayCode = extras.getString("bankpay_code")) {
                    "030" -> {
                        // 인증 모듈 오류 발생
                        val title = getString(R.string.bank_pay_error_authentication)
                        val message = getString(R.string.bank_pay_error_authentication_module)

                        // Each of the codes 030, 040, 050, 060 and 091 shows the same
                        // authentication title with a code-specific message, then reloads the
                        // payment start page in the WebView.
                        BasePaymentWebActivity.showAlertDialog(this, title, message)
                        webView.loadUrl("https://web.nicepay.co.kr/smart/mainPay.jsp")
                    }
                    "040" -> {
                        // 간편결제 One Time Password Error
                        val title = getString(R.string.bank_pay_error_authentication)
                        val message = getString(R.string.bank_pay_error_otp)

                        BasePaymentWebActivity.showAlertDialog(this, title, message)
                        webView.loadUrl("https://web.nicepay.co.kr/smart/mainPay.jsp")
                    }
                    "050" -> {
                        // 간편결제 인증실패
                        val title = getString(R.string.bank_pay_error_authentication)
                        val message = getString(R.string.bank_pay_error_signatures)

                        BasePaymentWebActivity.showAlertDialog(this, title, message)
                        webView.loadUrl("https://web.nicepay.co.kr/smart/mainPay.jsp")
                    }
                    "060" -> {
                        // 구매 시간 초과
                        val title = getString(R.string.bank_pay_error_authentication)
                        val message = getString(R.string.bank_pay_error_timeout)

                        BasePaymentWebActivity.showAlertDialog(this, title, message)
                        webView.loadUrl("https://web.nicepay.co.kr/smart/mainPay.jsp")
                    }
                    "091" -> {
                        // 결제 취소
                        val title = getString(R.string.bank_pay_error_authentication)
                        val message = getString(R.string.bank_pay_error_cancel_direct_deposit)

                        BasePaymentWebActivity.showAlertDialog(this, title, message)
                        webView.loadUrl("https://web.nicepay.co.kr/smart/mainPay.jsp")
                    }
                    "000" -> {
                        // Only code 000 posts a result, and it needs a requestInfo HashMap extra
                        // holding both user_key and callbackparam1; otherwise it returns without
                        // posting.
                        val bankpayValue = extras.getString("bankpay_value")
                        val intent = result.data
                        val requestInfoRaw = intent?.getSerializableExtra("requestInfo")
                        val requestInfo: HashMap<*, *>? = requestInfoRaw as? HashMap<*, *>


                        if (requestInfo == null) {
                            return
                        }

                        // A non-String value under either key throws ClassCastException, which the
                        // outer catch logs.
                        val userKey = requestInfo.get("user_key") as String?
                        val callbackParam1 = requestInfo.get("callbackparam1") as String?

                        if (userKey == null || callbackParam1 == null) {
                            return
                        }

                        // With user_key 'u1' and bankpay_value 'v' the body is
                        // callbackparam2=u1&bankpay_code=000&bankpay_value=v, encoded as EUC-KR
                        // bytes and posted to the URL given in callbackparam1.
                        val postData =
                            "callbackparam2=$userKey&bankpay_code=$bankpayCode&bankpay_value=$bankpayValue"
                        val encodedURL: Charset = Charset.forName("euc-kr")
                        var encodedData = postData.toByteArray(charset = encodedURL)
                        webView.postUrl(callbackParam1, encodedData)
                    }
                    else -> {
                        return
                    }
                }
            } catch (e: Exception) {
                // Any exception from the branches is logged and not rethrown, so the callback
                // always returns normally.
                AppLog.logError(e)
            }
        }
    }

    /**
     * Delegates to the component's own factory, wrapping the call in a trace section named by
     * target.
     */
    override fun create(observer: ComponentContainer): Any? {
        val name = target as String
        val runner = argument as Component<*>

        try {
            Trace.beginSection(name)
            return runner.factory.create(observer)
        } finally {
            // Runs in finally so the section ends even when the factory throws, keeping begin and
            // end calls paired on this thread.
            Trace.endSection()
        }
    }

    /**
     * Checks the surfaces resolved for a capture session; argument must list the DeferrableSurface
     * objects in the same order as t, because its indexes are matched against t.
     */
    override fun apply(t: Any?): ListenableFuture<Any?> {
        val session = target as SynchronizedCaptureSession
        val list = argument as ArrayList<*>
        val surfaces = t as List<DeferrableSurface?>?
        Logger.d("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces)
        // An empty list fails the future with IllegalArgumentException rather than opening a
        // session.
        if (surfaces!!.isEmpty()) {
            return Futures.immediateFailedFuture(IllegalArgumentException("Unable to open capture session without surfaces"))
        }
        // Only the first null is reported: for [s0, null, null] indexOf returns 1, so the
        // exception carries element 1 of argument.
        if (surfaces.contains(null)) {
            return Futures.immediateFailedFuture(
                DeferrableSurface.SurfaceClosedException(
                    "Surface closed",
                    list!!.get(surfaces.indexOf(null)) as DeferrableSurface
                )
            )
        }
        // When every surface is present, the same list is returned in an already completed future.
        return Futures.immediateFuture(surfaces)
    }

}
