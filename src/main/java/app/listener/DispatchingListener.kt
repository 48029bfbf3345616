/*
 * Implements many single-method callback interfaces in one class: RxJava consumer, action,
 * function and three-argument function, activity result, task completion, future resolver and a
 * double function. Each callback forwards to target, cast to the type that callback expects.
 * accept, onActivityResult and run branch on kind, while the other callbacks ignore kind and
 * assume one fixed target type. No state is kept beyond the two constructor values, and a
 * mismatched kind and target only fails, with a ClassCastException, when the callback fires.
 */
package app.listener

import android.content.Intent
import android.os.Parcelable
import android.os.Process
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.compose.ui.graphics.colorspace.TransferParameters
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.o0_2
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import g0.x_2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.o_2
import io.reactivex.Single
import app.address3.AddressData
import app.combine.TripleCombiner
import app.dispatch7.SwitchFunction
import app.feature.ResponseCallbackAdapter
import app.loading.LoadingViewModel
import app.message2.ErrorCallAdapterFactory
import app.observer.ResponseDispatcher2
import app.response.MessageRoomListFragment as ProgressDialogHost
import user.session.UserSession as UserInfoStore
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity

// Shared callback; kind selects what target is and which callback applies.
class DispatchingListener(val kind: Int, val target: Any) :
        Consumer<Any>, Action, ActivityResultCallback<ActivityResult>, OnCompleteListener<Any?>,
        Function<Throwable, Any>, DoubleFunction, CallbackToFutureAdapter.Resolver<Any?>, Function3<Any, Any, Any, Any> {
    override fun accept(t: Any) {
        when (kind) {
            // Kinds 1, 3, 9, 11, 12, 17 to 20, 22, 24 and 25 pass the value to a
            // ResponseDispatcher2, kinds 2, 7, 21 and 23 to a ResponseCallbackAdapter, and any
            // other kind to a SwitchFunction, each invoked as a function.
            1, 3, 9, 11, 12, 17, 18, 19, 20, 22, 24, 25 -> (target as ResponseDispatcher2)(t)
            2, 7, 21, 23 -> (target as ResponseCallbackAdapter)(t)
            else -> (target as SwitchFunction)(t)
        }
    }

    override fun apply(t: Throwable): Any {
        // The throwable is translated by the adapter's mapError and returned inside a failed
        // Single, so a stream resuming with it fails with the mapped error.
        return Single.error<Any>((target as ErrorCallAdapterFactory.ErrorCallAdapter).mapError(t))
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val activity = target as GiftCheckoutActivity
                // -1 is Activity.RESULT_OK; only a successful return reloads the gift checkout
                // data.
                if (result.resultCode == -1) {
                    activity.viewModel.loadData()
                }
            }
            10 -> {
                val activity = target as MainActivity
                val resultCode = result.resultCode
                // 101 and 103 lead to the sign-in check, 4444 finishes the activity and kills the
                // process, and any other code does nothing.
                if (resultCode != 101 && resultCode != 103) {
                    if (resultCode == 4444) {
                        activity.finish()
                        Process.killProcess(Process.myPid())
                    }
                } else {
                    // Lazily creates and publishes the shared store when none exists, so
                    // readUserInfo always receives a non-null store.
                    var store = UserInfoStore.instance
                    if (store == null) {
                        store = UserInfoStore()
                        UserInfoStore.instance = store
                    }
                    val info: UserInfo? = UserInfoStore.readUserInfo(store)
                    val userId = info?.uuid
                    // a missing, empty or this fixed id means nobody is signed in
                    val notSignedIn = try {
                        if (userId != null && "" != userId) {
                            "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        // An exception during the check also counts as not signed in, which opens
                        // the login screen.
                        true
                    }
                    if (notSignedIn) {
                        val intent = Intent(activity, LogInActivity::class.java)
                        // The invite-code extra is put explicitly with a null value, so the key is
                        // present.
                        intent.putExtra("key_invite_code", null as String?)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                // Every kind other than 5 and 10 assumes a CheckoutActivity. The address changes
                // only on RESULT_OK with an AddressData under the key; missing data, missing
                // extras or a value of another type skips it.
                val activity = target as CheckoutActivity
                if (result.resultCode == -1) {
                    val address = result.data?.extras?.getParcelable<Parcelable>("result_key_address_data") as? AddressData
                    if (address != null) {
                        activity.changeAddress(address)
                    }
                }
            }
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        // Combines three stream values through the TripleCombiner; kind is not consulted.
        return (target as TripleCombiner).invoke(p0, p1, p2)
    }

    override fun onComplete(task: Task<Any?>) {
        // The task and its outcome are ignored; only the Intent held in target is handed on.
        o0_2.b(target as Intent)
    }

    /**
     * Stores the completer on target's f field so that object can complete the future later; the
     * returned string only labels the future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        (target as x_2).f = completer
        return "RequestCompleteFuture"
    }

    /**
     * Piecewise curve: at or above the threshold d it is (a*d1 + b)^gamma + e, below it the linear
     * c*d1 + f. With gamma=2, a=1, b=0, e=0, d=1, a d1 of 3 gives 9.
     */
    override fun invoke(d1: Double): Double {
        val params = target as TransferParameters
        // The comparison is inclusive, so d1 exactly equal to d takes the power branch.
        if (d1 >= params.d) {
            return Math.pow(params.a * d1 + params.b, params.gamma) + params.e
        }
        // Linear branch: with c=2, f=1 and d=1, a d1 of 0.5 gives 2.
        return params.c * d1 + params.f
    }

    override fun run() {
        // Kind 4 dismisses a host's loading dialog; every other kind turns off a
        // LoadingViewModel's loading state, with Pair(false, null) meaning not loading and no
        // extra value.
        when (kind) {
            4 -> {
                val host = target as ProgressDialogHost
                val dialog = host.loadingDialog
                if (dialog != null) {
                    dialog.dismiss()
                    // Clearing the field makes a repeated call find no dialog and do nothing.
                    host.loadingDialog = null
                }
            }
            else -> (target as LoadingViewModel).loadingState.value = Pair(false, null)
        }
    }
}
