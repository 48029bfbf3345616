/*
 * Wraps one target object and exposes it through four callback interfaces: an RxJava Consumer,
 * Action and Function, and an ActivityResultCallback. Consumer and Function cast the target to a
 * lambda and call it. The activity-result path casts the target to AccountFindCompleteFragment.
 * run casts it to ProfileUpdateViewModel. Each entry point expects a different type of target, so
 * a dispatcher must only be used through the interface that matches what it wraps. Otherwise the
 * cast throws ClassCastException.
 */
package app.order.list

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import profile.update.ProfileUpdateViewModel
import app.account.AccountEvent

class CallbackDispatcher : Consumer<Any>, ActivityResultCallback<ActivityResult>, Action,
    Function<Any, Any> {

    /**
     * Only onActivityResult reads this selector, and every value currently falls to the same
     * branch.
     */
    private val kind: Int
    private val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any {
        // The target's return value becomes the mapped value in the Rx chain.
        return (target as (Any) -> Any).invoke(p0)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (this.kind) {
            // Kind 5 (UserInfoActivity's phone-change SMS result): not handled; nothing builds it.
            else -> {
                val userActivity = target as AccountFindCompleteFragment
                // The host activity is finished only for this exact result code. If the fragment
                // is no longer attached, activity is null and nothing happens.
                if (result.resultCode == 231) {
                    userActivity.activity?.finish()
                }
            }
        }
    }

    /**
     * The loading state is marked SUCCESS before the event is sent, so whatever handles the Select
     * event already sees loading finished. The event carries the text of the id_ImgClearDesc
     * string resource.
     */
    override fun run() {
        val mutableProfileObj = target as ProfileUpdateViewModel
        mutableProfileObj.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
        val toSend = AccountEvent.Select(mutableProfileObj.resourceProvider.getString(R.string.id_ImgClearDesc))
        mutableProfileObj.sendEvent(toSend)
    }

}
