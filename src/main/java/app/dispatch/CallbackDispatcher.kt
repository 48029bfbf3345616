/*
 * Routes several callback interfaces through one object. Activity results, RxJava Consumer,
 * Function and Action calls all act on the single `target`. Only accept and onActivityResult read
 * `kind`. apply always treats target as an error call adapter, and run always invokes it as a
 * function. Each branch casts target to the type it expects, so a mismatched kind and target fails
 * with ClassCastException only when the callback fires.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import app.message2.AbstractErrorCallAdapterFactory
import network.NetworkStatus
import app.util.Result2 as LoadResult

// Shared callback target; `kind` selects which action runs.
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ActivityResultCallback<Any?>,
    Consumer<Any?>,
    Function<Any?, Any?>,
    Action {

    /**
     * Every kind except 10, including unknown kinds through else, casts target to a one-argument
     * function, passes t and discards the return value.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> (target as (Any?) -> Any?).invoke(t)
            2 -> (target as (Any?) -> Any?).invoke(t)
            3 -> (target as (Any?) -> Any?).invoke(t)
            4 -> (target as (Any?) -> Any?).invoke(t)
            7 -> (target as (Any?) -> Any?).invoke(t)
            8 -> (target as (Any?) -> Any?).invoke(t)
            // Kind 10 ignores t and emits false on the NetworkStatus subject on every call.
            10 -> (target as NetworkStatus).statusSubject.onNext(false)
            12 -> (target as (Any?) -> Any?).invoke(t)
            13 -> (target as (Any?) -> Any?).invoke(t)
            14 -> (target as (Any?) -> Any?).invoke(t)
            15 -> (target as (Any?) -> Any?).invoke(t)
            16 -> (target as (Any?) -> Any?).invoke(t)
            17 -> (target as (Any?) -> Any?).invoke(t)
            18 -> (target as (Any?) -> Any?).invoke(t)
            19 -> (target as (Any?) -> Any?).invoke(t)
            20 -> (target as (Any?) -> Any?).invoke(t)
            21 -> (target as (Any?) -> Any?).invoke(t)
            25 -> (target as (Any?) -> Any?).invoke(t)
            26 -> (target as (Any?) -> Any?).invoke(t)
            27 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }

    /**
     * t must be a Throwable. The adapter's mapError converts it, and the result is a Completable
     * that signals that mapped error to each subscriber instead of completing.
     */
    override fun apply(t: Any): Any? {
        val exception = (target as AbstractErrorCallAdapterFactory.AbstractErrorCallAdapter).mapError(t as Throwable)
        return io.reactivex.internal.operators.completable.CompletableError(exception)
    }

    /**
     * Kinds other than 0 and 24 do nothing and ignore the
     * result itself.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CartActivity
                val activityResult = result as ActivityResult
                // The pending flag is cleared before the result code is checked, so it resets even
                // on cancel or unusable data.
                activity.cartViewModel.isResultPending = false
                // -1 is Activity.RESULT_OK. A missing intent or extras, or a parcelable that is
                // not a CartListRequest, leaves the selection untouched.
                if (activityResult.resultCode == -1) {
                    val data: Intent? = activityResult.data
                    if (data != null) {
                        val extras: Bundle? = data.extras
                        if (extras != null) {
                            val parcelable: Parcelable? = extras.getParcelable("key_result_cart_condition")
                            val request = parcelable as? CartListRequest
                            if (request != null) {
                                val model: CartViewModel = activity.cartViewModel
                                val ids = model.ids
                                ids.clear()
                                // The id list is replaced, not merged, and a null
                                // selectedCouponIds empties it. For example, ids [5, 7] with null
                                // request ids become [].
                                ids.addAll(request.selectedCouponIds.orEmpty())
                                model.option = request.manualCouponArtistUuids
                                val fromId = request.selectedIdusCouponId
                                // Ids become strings only when present, and a null stays null.
                                model.fromId = fromId?.toString()
                                val toId = request.selectedIdusCouponUserId
                                model.toId = toId?.toString()
                                // The reload runs last, after ids, option, fromId and toId are
                                // replaced.
                                model.loadCart(type = request.selectedUuidType)
                            }
                        }
                    }
                }
            }
            24 -> {
                val fragment: Fragment = target as SignInMainFragment
                // Only code 231 finishes the host. A detached fragment has a null activity, so
                // nothing is finished.
                if ((result as ActivityResult).resultCode == 231) {
                    val activity: Activity? = fragment.activity
                    activity?.finish()
                }
            }
            // Nothing builds another kind; AnniversaryFriendsActivity's own contactsLauncher handles its contacts-permission result.
            else -> Unit
        }
    }

    /**
     * Ignores kind, and each call hands the target function a new success value carrying Unit.
     */
    override fun run() {
        (target as (Any?) -> Any?).invoke(LoadResult.Success(Unit))
    }
}
