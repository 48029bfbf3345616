/*
 * Implements several callback interfaces in one object built from a kind number and a target.
 * accept, apply and onActivityResult branch on kind; the tab, curve and login methods ignore it
 * and cast target to one fixed type. A caller must pair each kind and each interface use with a
 * target of the type that branch casts to, or the call throws ClassCastException.
 */
package app.dispatch

import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.address3.AddressData
import android.os.Parcelable
import colorspace.DoubleOperator
import androidx.compose.ui.graphics.colorspace.TransferParameters
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import app.response.MessageRoomListFragment

// One shared callback class; `kind` selects which wrapped target the call is routed to.
class MultiTypeListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ActivityResultCallback<Any?>,
    Consumer<Any?>,
    Function<Any?, Any?>,
    LoginClient.OnCompletedListener,
    DoubleOperator,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Kind plays no part here, so any instance used as a tab strategy must wrap a
     * GiftCardListActivity.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as GiftCardListActivity
        // position indexes the type labels directly, so there must be at least as many labels as
        // tabs.
        tab.text = activity.typeLabels[position]
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Every kind but 7 casts target to a one-argument function and passes the value through,
        // so the listed numbers behave exactly like the else branch.
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(value)
            2 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            // Kind 7 ignores the value and only shows the error state (the failed room delete).
            7 -> (target as MessageRoomListFragment).showDeleteFailedDialog()
            10 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            13 -> (target as (Any?) -> Any?).invoke(value)
            14 -> (target as (Any?) -> Any?).invoke(value)
            17 -> (target as (Any?) -> Any?).invoke(value)
            20 -> (target as (Any?) -> Any?).invoke(value)
            21 -> (target as (Any?) -> Any?).invoke(value)
            22 -> (target as (Any?) -> Any?).invoke(value)
            23 -> (target as (Any?) -> Any?).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            26 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as (Any?) -> Any?).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? = when (kind) {
        // Every kind, 6 and 9 included, calls target as a function with the value and returns what
        // it returns.
        6 -> (target as (Any?) -> Any?).invoke(value)
        9 -> (target as (Any?) -> Any?).invoke(value)
        else -> (target as (Any?) -> Any?).invoke(value)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 0 never reads the result: the pending flag is cleared and the cart refreshed
            // whatever result code came back.
            0 -> {
                val activity = target as CartActivity
                activity.cartViewModel.isResultPending = false
                activity.cartViewModel.refreshCart(false)
            }
            else -> {
                // Any kind other than 0 lands here and needs a CheckoutActivity target.
                val activity = target as CheckoutActivity
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK; any other code, missing data or extras, or a
                // parcelable that is not AddressData (the safe cast gives null) leaves the address
                // unchanged.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val parcelable = extras.getParcelable<Parcelable>("result_key_address_data")
                            val address = parcelable as? AddressData
                            if (address != null) {
                                activity.changeAddress(address)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Piecewise curve: power segment from d upward, linear below it. With a=1, b=0, c=2, d=0.5 and
     * gamma=2, x=0.25 gives 2*0.25 = 0.5 and x=1 gives (1*1+0)^2 = 1.
     */
    override fun transform(x: Double): Double {
        val curve = target as TransferParameters
        val slope = curve.a
        val offset = curve.b
        val linearSlope = curve.c
        val threshold = curve.d
        val gamma = curve.gamma
        if (x >= threshold) {
            return Math.pow(slope * x + offset, gamma)
        }
        return linearSlope * x
    }

    /**
     * getDeclaredMethod throws NoSuchMethodException if the fragment has no private method of that
     * name and parameter type.
     */
    override fun onCompleted(result: LoginClient.Result) {
        // The fragment's completion step is private in the login library; it is called as the
        // library's own listener calls it.
        val step = LoginFragment::class.java.getDeclaredMethod("onLoginClientCompleted", LoginClient.Result::class.java)
        // Without this, invoking the private method throws IllegalAccessException; anything the
        // method itself throws comes back wrapped in InvocationTargetException.
        step.isAccessible = true
        step.invoke(target as LoginFragment, result)
    }
}
