/*
 * Packs two unrelated two-argument callbacks into one class, selected by kind, and the constructor
 * used fixes what first, second and third hold. Kind 0 re-renders the payment row through
 * paymentRowContent with the composer it is given. Kind 1 receives a sharing result and an error,
 * and either reports the failure or starts the share intent.
 */
package app.payment.ui

import android.widget.Toast
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.coupon2.Composer
import androidx.compose.runtime.updateChangedFlags
import app.logging2.AppLog
import app.util3.TextUtils2
import callback.Callback
import com.kakao.sdk.share.model.SharingResult
import kakao.share.KakaoShareHelper
import kr.zalnobex.me.idus.R

/**
 * Two-argument action: kind 0 renders the payment row, kind 1 handles a Kakao share result.
 */
class ActionHandler : Function2<Any?, Any?, Any?> {
    /**
     * Set only by a constructor. 0 selects the payment row branch and any other value selects the
     * share branch, so invoke's casts match only the fields that constructor stored.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(changed: Int, modifier: Modifier, items: List<OtherPaymentItem>, callback: Callback<OtherPaymentItem, Unit>) {
        kind = 0
        first = items
        second = callback
        third = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val items = first as List<OtherPaymentItem>
                val callback = second as Callback<OtherPaymentItem, Unit>
                val modifier = third as Modifier
                val composer = p1 as Composer
                // The composable lambda is cast to a plain five-argument function so that the
                // composer and the changed flags can be passed in by hand.
                @Suppress("UNCHECKED_CAST")
                (paymentRowContent as Function5<List<OtherPaymentItem>, Callback<OtherPaymentItem, Unit>, Modifier, Composer, Int, Any?>)(
                    items, callback, modifier, composer, updateChangedFlags(1)
                )
                return Unit
            }

            else -> {
                val onFailure = first as Function0<*>
                val context = (second as KakaoShareHelper).context
                val onSuccess = third as Function0<*>
                val result = p1 as SharingResult?
                val error = p2 as Throwable?
                if (error != null) {
                    AppLog.logError(error)
                    onFailure.invoke()
                    val message = error.message
                    val fallback = context.getString(R.string.idEr_App_Failure)
                    Toast.makeText(context, TextUtils2.orDefault(message, fallback), 0).show()
                    return Unit
                }
                // If both the result and the error are null, nothing happens. Otherwise the intent
                // is launched from the helper's context before onSuccess runs.
                if (result != null) {
                    context.startActivity(result.intent)
                    onSuccess.invoke()
                    AppLog.log(result.warningMsg.toString())
                    AppLog.log(result.argumentMsg.toString())
                }
                return Unit
            }
        }
    }

    /**
     * Uses the helper's context for the string lookup, the toast and startActivity.
     */
    constructor(onFailure: Function0<*>, helper: KakaoShareHelper, onSuccess: Function0<*>) {
        kind = 1
        first = onFailure
        second = helper
        third = onSuccess
    }
}

/** PaymentRow as a composable lambda, so kind 0 can call it with the composer it is handed (the ListLambda pattern). */
private val paymentRowContent: @Composable (List<OtherPaymentItem>, Callback<OtherPaymentItem, Unit>, Modifier) -> Unit =
    { items, onClick, modifier -> PaymentRow(items, onClick, modifier) }
