package app.dispatch

import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callback3.Callback
import app.cart2.CartAction
import app.reporting2.UserDataLoader
import colorspace.DoubleOperator
import androidx.compose.ui.graphics.colorspace.TransferParameters
import colorspace.TransferCurves
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.widget.ProfilePictureView
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import app.response.MessageRoomListFragment
import app.logging2.AppLog as ErrorLogger
import app.common.EmptyResult
import user.session.UserSession

// One shared callback class; `kind` selects which wrapped target the call is routed to.
class MultiTypeConsumer(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ActivityResultCallback<Any?>,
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
     * The message rooms' delete result: true leaves edit mode on the host activity (which also ends
     * the fragment's delete mode), or ends the fragment's delete mode when there is no host. False
     * shows the delete-failed dialog.
     */
    override fun apply(value: Any): Any? {
        val fragment = target as MessageRoomListFragment
        val success = value as Boolean
        if (success) {
            val activity = fragment.listActivity
            if (activity != null) {
                activity.setEditMode(false)
            } else {
                fragment.setDeleteMode(false)
            }
        } else {
            fragment.showDeleteFailedDialog()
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
                                model.uiState.isLoading.set(true)
                                val useCase = model.useCases.updateUserPhoneNumber as UserDataLoader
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
                                // Answered as the cart's other writes are: loading ends, then the SMS screen's message
                                // shows and the cart reloads, or the failure is shown.
                                useCase.loadUser(sender, formattedPhoneNumber, object : Callback {
                                    override fun execute() {
                                        model.uiState.isLoading.set(false)
                                        if (message.isNotEmpty()) model.sendAction(CartAction.ShowMessage(message))
                                        model.refreshCart()
                                    }

                                    override fun onError(throwable: Throwable) {
                                        model.uiState.isLoading.set(false)
                                        model.handleError(throwable, false)
                                    }
                                })
                            }
                        }
                    }
                }
            }
            // Kind 15 (OrderListActivity's reload on a changed order) has no branch; nothing builds it.
            else -> {
                // Same flow as kind 0, but for checkout: the checkout view model registers the
                // number and answers with the message.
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
                                // The checkout view model's phone number update: loading, the signed-in user's id,
                                // the formatted number, and the reply with the SMS screen's message.
                                activity.viewModel.updateUserPhoneNumber(phoneNumber, message)
                            }
                        }
                    }
                }
            }
        }
    }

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
}
