/*
 * Reacts to one-shot cart events posted to an observed value and turns each into a screen action
 * on the given CartActivity. The value is unwrapped from a ConsumableEvent, and its content is
 * cast to BaseState. The state's CartAction subtype then decides what happens: the list adapter is
 * refilled, a message or dialog is shown, the activity is finished, or another screen is started.
 * Every screen it starts goes through the activity's shippingLauncher, so results come back to
 * that launcher's callback. The observer keeps no state of its own and reads and writes fields of
 * the activity directly.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

import app.dispatch.CartFunction
import app.dispatch.MultiCaseLambda
import app.dispatch.CaseDispatchFunction
import android.content.Intent
import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.auth.web.UserAuthWebActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import app.util3.ConsumableEvent
import app.model.IntentLauncher
import app.model.smoothScrollToTop
import app.order.web.CartListTypes
import app.cart2.CartAction
import app.result5.BaseState

/**
 * The type parameter is not used for checking; any value it receives must be a ConsumableEvent or
 * null, or the cast throws.
 */
class CartEventObserver<T>(val activity: CartActivity) : Observer<T> {
    /**
     * If the content has already been taken, or the value is null, getContentIfNotHandled gives
     * nothing and the method does nothing. Content that is not a BaseState makes the cast throw.
     */
    override fun onChanged(value: T) {
        (value as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { data ->
            (data as BaseState).let { state ->
                val launcher = activity.shippingLauncher

                // A BaseState that matches none of these branches is ignored.
                when (state) {
                    is CartAction.ShowList -> {
                        with(activity) {
                            // The list is scrolled back to the top only while the floating header
                            // is showing and the list type counts as a list type. The flag is
                            // cleared first, so a second ShowList event does not scroll again.
                            if (floatingHeaderVisible && CartListTypes.isListType(cartListType)) {
                                floatingHeaderVisible = false
                                binding.rvList.smoothScrollToTop()
                            }

                            // A copy of the items is submitted. Handing the same list instance to
                            // a list adapter again can make it skip the diff.
                            // The adapter is a SortedListAdapter (no submitList): its rows are replaced at once; the posted
                            // callback then places the floating artist and shipping-date headers over the new rows, once they
                            // are laid out.
                            cartAdapter.clearItems()
                            cartAdapter.addItems(state.list.toList())
                            binding.rvList.post {
                                updateFloatingHeaders()
                                updateShippingDateHeader(shippingDateScrollOffset, isLessThanZero = true)
                            }
                        }
                    }
                    is CartAction.OpenLink -> activity.showOkDialog(msg = state.url.orEmpty())
                    is CartAction.ShowMessage -> IntentLauncher.showMessage(activity, state.message)
                    is CartAction.Checkout -> {
                        with(activity) {
                            // The path is appended straight onto termsUrl with no separator, so
                            // termsUrl has to end with a slash for the address to be well formed.
                            val url = "${IDusConfig.termsUrl}v2/_embed/app/auth/certification/adult"
                            val title = getString(R.string.user_authentication)
                            val intent = Intent(this, UserAuthWebActivity::class.java)
                                .putExtra("URL", url)
                                .putExtra("TITLE", title)
                            // The screen is started through the shipping launcher rather than
                            // startActivity, so its result is delivered to that launcher's
                            // callback.
                            launcher.launch(intent)
                        }
                    }
                    is CartAction.Confirm -> {
                        val ok = activity.getString(R.string.cannot_buy_adult_products)
                        activity.showOkDialog(msg = ok)
                    }
                    is CartAction.Dismiss -> {
                        // The dialog text is one format string with a second string resource
                        // filled in as its argument.
                        val msg = activity.getString(R.string.idCl_SpbList_dialogDesc1, activity.getString(R.string.idCl_SpbList_dialogDescItem0))
                        val cancel = activity.getString(R.string.cancel)
                        val ok = activity.getString(R.string.order_from)
                        // The confirm action is a CaseDispatchFunction built with case 0 and the
                        // activity; cancel gets no action here.
                        activity.showConfirmDialog(msg, cancel, ok, CaseDispatchFunction(0, activity))
                    }
                    is CartAction.ClearCart -> activity.showConfirmDialog(
                        msg = activity.getString(R.string.id_shpListNonePhoneAlertDesc),
                        cancel = activity.getString(R.string.cancel),
                        ok = activity.getString(R.string.id_000_ok1),
                        okFun = CartFunction(activity, 1),
                    )
                    is CartAction.Refresh -> {
                        with(activity) {
                            // A Refresh closes the cart screen instead of reloading it.
                            finish()
                        }
                    }
                    is CartAction.OrderSelected -> {
                        val orderInfo = state.orderInfo
                        val logInfo = state.logInfo
                        activity.run {
                            // The extra keys here differ from those used for gift checkout, and
                            // the receiving screen has to read these exact keys.
                            launcher.launch(
                                Intent(activity, CheckoutActivity::class.java).apply {
                                    putExtra("key_order_info", orderInfo)
                                    putExtra("key_log_info", logInfo)
                                }
                            )
                        }
                    }
                    is CartAction.ShowProducts -> {
                        val products = state.products
                        val orderInfo = state.orderInfo

                        // The whole state is handed to the callback, so the dialog's action can
                        // reuse its products and order info.
                        activity.showShippingDateMismatchDialog(
                            products, orderInfo, MultiCaseLambda(activity, 0, state)
                        )
                    }
                    is CartAction.OrderChanged -> {
                        val orderInfo = state.giftOrderInfo
                        val logInfo = state.logInfo

                        activity.run {
                            // Gift checkout reads "orderInfo" and "log_Info"; the differing case
                            // in these keys must match what GiftCheckoutActivity reads.
                            launcher.launch(
                                Intent(activity, GiftCheckoutActivity::class.java).apply {
                                    putExtra("orderInfo", orderInfo)
                                    putExtra("log_Info", logInfo)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
