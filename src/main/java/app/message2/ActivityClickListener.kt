/*
 * Routes a click to one of several behaviours chosen by the integer action, and casts target to
 * the type that branch expects. Action 0 reads the message under a left-side view holder. When
 * that message has both a product uuid and a user uuid, it fetches product info on the io
 * scheduler and observes the result on the main thread; errors and results go to wrappers built
 * around one ResponseHandler. If either uuid is missing, it shows an alert instead. Actions 1, 3
 * and 4 invoke a function, finish a payment-card screen or trigger back navigation, and any other
 * action does nothing.
 */
package app.message2

import android.app.Activity
import android.view.View
import app.observer.DispatchCallback
import api.wrapper.DispatchingLambda
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewActivity
import app.response.ResponseHandler
import api.container.SwitchingLambda

/** Runs the click behaviour selected by [action] on [target]. */
class ActivityClickListener(@JvmField val action: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // If target has a different type, this cast throws ClassCastException, and the
                // same holds for every cast branch below.
                val holder = target as MessageListAdapter.LeftMessageViewHolder
                val adapter = holder.adapter
                // The nullable cast admits a null item, which the following check skips without
                // any feedback to the user.
                val item = adapter.getItem(holder.adapterPosition) as MessageItem?
                if (item != null && item.content != null && item.content.contentInfo != null) {
                    val uuid: String? = item.content.contentInfo.productUuid
                    val actionListener = adapter.actionListener
                    val userUuid: String? = item.userUuid
                    val listener = actionListener as MessageListActivity.ActionListenerImpl
                    val activity = listener.activity
                    if (uuid != null && userUuid != null) {
                        // Loading is shown only on this path, after both identifiers are known to
                        // be non-null.
                        activity.showLoading()
                        val repository = activity.cartApi
                        val responseHandler = ResponseHandler(listener, 0, uuid)
                        val subscribeOn = repository.api.fetchProductInfo(userUuid, uuid).subscribeOn(Schedulers.io())
                        // subscribeOn runs the network call on the io pool, while SingleObserveOn
                        // delivers success and error on the main thread so the handlers can touch
                        // views.
                        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
                        val dispatchingLambda = DispatchingLambda(21, responseHandler)
                        val dispatchCallback = DispatchCallback(19, dispatchingLambda)
                        // The error callback is attached after observeOn, so it also runs on the
                        // main thread, and it runs before the error reaches the subscriber.
                        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, dispatchCallback)
                        val switchingLambda = SwitchingLambda(20, responseHandler)
                        // Success values are forwarded to switchingLambda, so the same
                        // responseHandler backs both the error and success outcomes.
                        single.subscribe(io.reactivex.functions.Consumer { switchingLambda.invoke(it) })
                    } else {
                        // This branch runs when either uuid or userUuid is null, whereas a message
                        // with no content info reaches neither branch.
                        MessageListActivity.showAlert(
                            activity,
                            activity.getString(R.string.error_has_occurred_product_info)
                        )
                    }
                }
            }

            1 -> {
                val function = target as Function0<*>
                function.invoke()
            }

            // kind 2 (no branch; nothing builds it): media3 PlayerControlView's own settings-dismiss lambda (library internals), merged in by R8.

            3 -> {
                val activity: Activity = target as PaymentCardRegisterActivity
                activity.finish()
            }

            4 -> {
                val activity = target as WebViewActivity
                activity.onBackPressed()
            }

            // Other kinds do nothing: the remaining one, MireTecActivity's tooltip/balloon setup, is built by nothing.
            else -> Unit
        }
    }
}
