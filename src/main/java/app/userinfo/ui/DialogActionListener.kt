/*
 * One dialog button listener serves several screens. The kind picks the branch, and each branch
 * casts target to the type it expects, so a kind paired with another target type throws
 * ClassCastException. The pressed button index is ignored in every branch. Any kind without its
 * own branch cancels the target as an SslErrorHandler when the target is non-null.
 */
package app.userinfo.ui

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import app.daltara.DaltaRaFragment
import app.observer.ActionRouter
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import orderexchange.OrderExchangeEvent
import result.ApiResult

class DialogActionListener(
    private val kind: Int,
    private val target: Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            // 0: not handled here: EventDispatcher2 kind 10 builds the logout confirm listener itself (TaggedCallback's one-argument DialogActionListener(0) does not match this constructor).
            // With no order summary no request is sent, yet the dialog is still dismissed.
            1 -> {
                (target as OrderExchangeActivity).viewModel.let { viewModel ->
                    viewModel.orderSummary?.let { orderSummary ->
                        val request = OrderChangeUseCase.RequestBuilder.buildRequest(
                            orderSummary,
                            viewModel.buttonState.reasonText.get().orEmpty(),
                            viewModel.buttonState.memoText.get().orEmpty(),
                        )
                        // These two fixed values are set after buildRequest, so they replace
                        // anything it put under the same keys.
                        request["oh_state"] = "6"
                        request["style"] = "9"
                        // The callback maps ApiResult.Success to Complete and every other result
                        // to SendError.
                        viewModel.useCase.execute(
                            request,
                            viewModel.disposables,
                        ) { result ->
                            viewModel.post(if (result is ApiResult.Success) OrderExchangeEvent.Complete else OrderExchangeEvent.SendError)
                        }
                    }
                    di.dismiss()
                }
            }
            2 -> {
                // The router's own target must be a no-argument function; it is invoked before the
                // dialog closes.
                target as ActionRouter
                (target.target as Function0<*>).invoke()
                di.dismiss()
            }
            // The dialog is dismissed before the coupon check runs.
            3 -> with(target as DaltaRaFragment) {
                di.dismiss()
                checkLoginAndOpenCoupon()
            }
            4 -> {
                // Finishing the activity is the only step here; the dialog is not dismissed
                // explicitly.
                val activity = target as OrderCancelInfoActivity
                activity.finish()
            }
            5 -> {
                // Cancelling the reply-delete dialog only closes the dialog.
                target as CommentBottomSheet
                di.dismiss()
            }
            else -> {
                (target as SslErrorHandler?)?.cancel()
            }
        }
    }
}
