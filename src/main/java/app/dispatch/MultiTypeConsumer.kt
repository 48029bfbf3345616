package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.cart.usecase.MultiCaseCallback
import checkoutcallback.CheckoutCallback
import colorspace.DoubleOperator
import androidx.compose.ui.graphics.colorspace.TransferParameters
import colorspace.TransferCurves
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.widget.ProfilePictureView
import com.google.firebase.perf.config.RemoteConfigManager
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import app.response.MessageRoomListFragment
import orderlistaction.OrderListAction
import app.logging2.AppLog as ErrorLogger
import app.common.EmptyResult
import user.session.UserSession
import status.StatusUpdater
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import usecase.PhoneMessageUseCase

// One shared callback class; `kind` selects which wrapped target the call is routed to.
class MultiTypeConsumer(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ActivityResultCallback<Any?>,
    FailureListener,
    Consumer<Any?>,
    Function<Any?, Any?>,
    ImageRequest.Callback,
    DoubleOperator {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Kind 7 is the only branch that does not forward to a function target.
        when (kind) {
            2 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            // Kind 7 treats the value as an error. It logs it, hides progress and clears isLoading
            // so a later load can run.
            7 -> {
                val activity = target as MessageListActivity
                val error = value as Throwable?
                ErrorLogger.log(error)
                activity.hideProgress()
                activity.isRequesting = false
            }
            10 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            13 -> (target as (Any?) -> Any?).invoke(value)
            16 -> (target as (Any?) -> Any?).invoke(value)
            17 -> (target as (Any?) -> Any?).invoke(value)
            18 -> (target as (Any?) -> Any?).invoke(value)
            19 -> (target as (Any?) -> Any?).invoke(value)
            22 -> (target as (Any?) -> Any?).invoke(value)
            23 -> (target as (Any?) -> Any?).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            25 -> (target as (Any?) -> Any?).invoke(value)
            26 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as (Any?) -> Any?).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * True stops the refresh on the host activity, or clears the fragment's own loading flag when
     * there is no host. False shows the error state.
     */
    override fun apply(value: Any): Any? {
        val fragment = target as MessageRoomListFragment
        val success = value as Boolean
        if (success) {
            val activity = fragment.listActivity
            if (activity != null) {
                activity.setRefreshing(false)
            } else {
                fragment.setLoading(false)
            }
        } else {
            fragment.showErrorState()
        }
        // A new EmptyResult is returned on every path, whatever the value was.
        return EmptyResult()
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CartActivity
                val activityResult = result as ActivityResult
                // Cleared before the result code is checked, so cancelled results also end the
                // pending state.
                activity.cartViewModel.isResultPending = false
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            // Missing keys read as "". A missing or empty phone number skips
                            // sending entirely.
                            val phoneNumber = extras.getString("phone_number", "")
                            val message = extras.getString("message", "")
                            if (phoneNumber.length > 0) {
                                val model = activity.cartViewModel
                                StatusUpdater.showLoading(model.statusHolder.status)
                                val useCase = model.useCases.messageUseCase as PhoneMessageUseCase
                                // Creates the shared session on first use and stores it so later
                                // calls reuse it.
                                var session = UserSession.instance
                                if (session == null) {
                                    session = UserSession()
                                    UserSession.instance = session
                                }
                                val info = UserSession.getUserInfo(session)
                                var userId: String? = null
                                if (info != null) {
                                    userId = info.userId
                                }
                                // Falls back to an empty sender id when no user info is available.
                                val sender = userId ?: ""
                                val formattedPhoneNumber = IDusCommonUtil.strPhoneNumber(phoneNumber)
                                useCase.send(sender, formattedPhoneNumber, MultiCaseCallback(model, 0, message))
                            }
                        }
                    }
                }
            }
            15 -> {
                val activity = target as OrderListActivity
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                // Both 1 (RESULT_FIRST_USER) and -1 (RESULT_OK) trigger a full reload. Other codes
                // leave the list as it is.
                if (resultCode == 1 || resultCode == -1) {
                    val viewModel = activity.viewModel
                    // The cursor and orders are cleared before Reset and loadOrders, so loading
                    // restarts from the first page without duplicates.
                    viewModel.nextCursor = null
                    viewModel.orders.clear()
                    viewModel.dispatch(OrderListAction.Reset)
                    viewModel.loadOrders()
                }
            }
            else -> {
                // Same flow as kind 0, but for checkout: loading goes through loadingStatus and
                // the reply goes to CheckoutCallback.
                val activity = target as CheckoutActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val phoneNumber = extras.getString("phone_number", "")
                            val message = extras.getString("message", "")
                            if (phoneNumber.length > 0) {
                                val viewModel = activity.viewModel
                                viewModel.loadingStatus.update(NetworkStatus.LOADING)
                                val useCase = viewModel.useCaseProvider.sendMessageUseCase as PhoneMessageUseCase
                                var session = UserSession.instance
                                if (session == null) {
                                    session = UserSession()
                                    UserSession.instance = session
                                }
                                val info = UserSession.getUserInfo(session)
                                var userId: String? = null
                                if (info != null) {
                                    userId = info.userId
                                }
                                val sender = userId ?: ""
                                val formattedPhoneNumber = IDusCommonUtil.strPhoneNumber(phoneNumber)
                                useCase.send(sender, formattedPhoneNumber, CheckoutCallback(viewModel, 1, message))
                            }
                        }
                    }
                }
            }
        }
    }

    // attachCompleter dropped with its CallbackToFutureAdapter.Resolver interface (lead's decision e): CameraX's own
    // clearCaptureRequestOptions resolver (camera2 internals), merged in by R8.

    /**
     * This is the inverse of the transfer applied by TransferCurves.evaluate.
     */
    override fun transform(x: Double): Double = TransferCurves.inverse(target as TransferParameters, x)

    override fun onCompleted(response: ImageResponse?) {
        // The view's response step is private in the login library; it is called as the view's
        // own image request callback calls it.
        val step = ProfilePictureView::class.java.getDeclaredMethod("processResponse", ImageResponse::class.java)
        step.isAccessible = true
        step.invoke(target as ProfilePictureView, response)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.a(target as RemoteConfigManager, e)
    }

    // onSuccess dropped with its OnSuccessListener interface (lead's decision e): firebase-messaging's own proxy-notification
    // listener (internal), merged in by R8.
}
