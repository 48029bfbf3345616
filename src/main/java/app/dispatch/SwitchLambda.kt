package app.dispatch

import analytics.logEvent
import androidx.databinding.ObservableBoolean
import smsauth.SmsAuthViewModel
import smsauth.SmsAuthEvent
import app.util.Result2
import sale.bus.EventBus
import app.event4.UpdateProductShippingDepartureDateItem
import app.shipping.date2.ShippingDateConfirmArgs
import app.util3.setFalse
import com.google.android.gms.internal.ads.u41
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog
import result.ApiResult

/** Callback that runs one of several handlers, chosen by [id], on [receiver] and [argument]. */
class SwitchLambda(
    val receiver: Any?,
    val id: Int,
    val argument: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each id expects its own fixed types for receiver, argument and input. A mismatch throws
        // ClassCastException at the first cast. Every branch returns Unit.
        return when (id) {
            0 -> {
                val activity = receiver as CartActivity
                val cartHandler = argument as u41
                val args = input as ShippingDateConfirmArgs
                val logService = activity.cartLogService
                // A null artist uuid is logged as an empty string, so the click is still recorded.
                // The cart's args carry the artist uuid in footerText (CartListMapper passes it there;
                // ShippingDateSelectedHandler hands it back as ShippingDateConfirmResult.artistUuid).
                val artistUuid = args.footerText ?: ""
                logEvent(
                    pageName = logService.screenName,
                    section = Section.popup,
                    eventName = EventName.CLICK,
                    objectName = "change_shipping_date",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                )
                // onConfirm is attached before the dialog is shown, so confirming in the dialog
                // always reaches the cart handler together with these same args.
                args.confirm = CallbackLambda(cartHandler, 0, args)
                val dialog = ShippingDateCalendarDialog()
                val supportFragmentManager = activity.supportFragmentManager
                dialog.show(args, supportFragmentManager)
                Unit
            }
            // kind 1 (an address delete result) has no branch; nothing builds it, and ShippingAddressListViewModel handles the delete inline.
            // kind 2 (a survey category save result) has no branch; nothing builds it.
            3 -> {
                val departureDates = receiver as List<ProductShippingDepartureDate>
                val viewModel = argument as CartViewModel
                val result = input as ApiResult<*>
                when (result) {
                    is ApiResult.Success -> {
                        // Only the product ids of the submitted dates are broadcast. An empty list
                        // posts an event with no ids.
                        EventBus.post(UpdateProductShippingDepartureDateItem(ArrayList(departureDates.map { it.productId })))
                    }
                    is ApiResult.Loading -> return Unit
                    is ApiResult.Failure -> viewModel.handleError(result.throwable, false)
                }
                // The cart reloads after every finished result, including Failure, so the
                // departure dates shown are refreshed whether or not the update succeeded.
                viewModel.loadCart()
                Unit
            }
            // 4: compose's own draw-with-content path border lambda, merged in by R8; here it does nothing.
            4 -> Unit
            // kind 5 (a survey keyword save result) has no branch; nothing builds it.
            // kind 6 (an artist follow result) has no branch; nothing builds it.
            // 7: compose-ui's own platform font-family typeface resolution, merged in by R8; here it does nothing.
            7 -> Unit
            // 8 has no branch; PaymentCardListViewModel.onCardChanged handles the default-card change result itself.
            // kind 9 (a home viral section result) has no branch; nothing builds it.
            10 -> {
                // The SMS sign-up check (app/response/ResponseHandler kind 4, its only builder): ResultMapper 6 passes
                // Success(Unit), MultiActionHandler 8 the Failure; the results go out on the view model's action channel.
                val viewModel = receiver as SmsAuthViewModel
                val targetId = argument as String
                val result = input as Result2<*>
                if (result is Result2.Success<*>) {
                    viewModel.postAction(SmsAuthEvent.Result.Certified(targetId))
                } else if (result is Result2.Failure<*>) {
                    val throwable = result.error
                    // Any throwable that is not NewInternalServerException leaves exception null,
                    // so type is null and mapping becomes -1.
                    val exception = if (throwable is NewInternalServerException) throwable else null
                    val type: ExceptionType? = exception?.exceptionType
                    val mapping = if (type == null) {
                        -1
                    } else {
                        // Looks up the ExceptionType by ordinal in the generated switch table. A
                        // non-server throwable, or one with no type, gets -1, which always falls
                        // through to handleError.
                        // (case 2 of the table is the duplicate-number rejection)
                        if (type == ExceptionType.DuplicateCellphoneException) 2 else -1
                    }
                    // Only table value 2 is shown to the user as a rejection carrying the server
                    // message. Every other mapped type goes through the generic error path.
                    if (mapping == 2) {
                        val message = (throwable as NewInternalServerException).message
                        // A rejection whose exception has no message still posts, with an empty
                        // string.
                        viewModel.postAction(SmsAuthEvent.Result.MemberFound(targetId, message ?: ""))
                    } else {
                        viewModel.handleError(throwable, false)
                    }
                }
                Unit
            }
            // 11: compose-ui's own layout placement lambda, merged in by R8; here it does nothing.
            11 -> Unit
            // kind 12 (a short-url share result) has no branch; nothing builds it.
            else -> {
                // Any id outside 0..12 chains two callbacks. Both receive the same input, first
                // runs before second, and their return values are discarded.
                val first = receiver as (Any?) -> Any?
                val second = argument as (Any?) -> Any?
                first.invoke(input)
                second.invoke(input)
                Unit
            }
        }
    }
}
