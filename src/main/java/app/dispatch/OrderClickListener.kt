/*
 * Handles the confirm tap in the cart's order-request dialog by logging the click and then sending
 * the typed request message as an option update for the product. The update runs on the io
 * scheduler, and its result is delivered on the main thread to the view model's
 * onOrderRequestResult, with null passed on error. The dialog is closed right after the request is
 * started, without waiting for the reply.
 */
package app.dispatch

import analytics.logEvent
import android.view.View
import app.binding2.ConfirmDialogBinding
import app.util3.setTrue
import app.util3.toYesNo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kr.zalnobex.me.idus.api.model.cart.option.UpdateOptionRequest
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import product.card.binding.ProductCardState
import session.UserSession

class OrderClickListener(
    val activity: CartActivity,
    val request: ProductCardState,
    val binding: ConfirmDialogBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = activity.cartViewModel
        // The message is read here, before the dialog is dismissed at the end of the method.
        val requestMessage = binding.inputField.text.toString()

        val logService = viewModel.logService
        val properties = LinkedHashMap<PropertyKey, Any?>()
        properties[PropertyKey.product_uuid] = request.productUuid
        // Status and VIP flag are logged only outside the Private list, while product_uuid is
        // always sent.
        if (logService.listType != CartListType.Private) {
            properties[PropertyKey.product_status] = request.status.lowercase(Locale.ROOT)
            properties[PropertyKey.is_vip_product] = request.isVip.toYesNo()
        }
        logEvent(
            pageName = logService.pageName(),
            eventName = EventName.CLICK,
            eventValue = "order_request",
            stringProps = properties
        )

        viewModel.state.loading.setTrue()
        val optionRepository = viewModel.repositories.optionRepository
        // When no user info is available, the request is sent with an empty user id rather than
        // being stopped.
        val userId = UserSession.getInstance().userInfo?.userId ?: ""
        val updateRequest = UpdateOptionRequest(
            userId,
            request.cartProductId,
            viewModel.quantity,
            requestMessage = requestMessage
        )
        // Passes the outcome of the option update back to the view model
        val onResult: (Any?) -> Unit = { result -> viewModel.onOrderRequestResult(request, result) }
        val updateSingle = SingleObserveOn(
            optionRepository.api.updateOption(updateRequest).subscribeOn(Schedulers.io()),
            AndroidSchedulers.mainThread()
        )
        io.reactivex.internal.operators.single.SingleDoOnError(updateSingle, Consumer<Any?> { onResult(null) })
            .subscribe(Consumer<Any?> { response -> onResult(response) })

        // Clearing requestDialog after dismissing it leaves the activity holding no reference to a
        // closed dialog.
        activity.requestDialog?.dismiss()
        activity.requestDialog = null
    }
}
