package app.order.list

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.PlaybackException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import profile.update.ProfileUpdateViewModel
import profile.update.RegisterResultHandler
import user.session.UserSession
import app.account.AccountEvent

/**
 * One class serves many callback interfaces; kind picks the behaviour and target holds the
 * receiver, whose type must match that kind or the casts throw ClassCastException.
 */
class CallbackDispatcher : Consumer<Any>, e7.m_2.a_2<Any>, ActivityResultCallback<ActivityResult>, Action,
    Function<Any, Any> {

    private val kind: Int
    private val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * This constructor always sets kind 7 and stores the error as the target.
     */
    constructor(eventTime: l7.b_2.a_2, error: PlaybackException) {
        this.kind = 7
        this.target = error
    }

    /**
     * Requires target to be a one-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any {
        return (target as (Any) -> Any).invoke(p0)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (this.kind) {
            // Kind 5 expects target to be a UserInfoActivity.
            5 -> {
                val activityObject = target as UserInfoActivity
                val resultCode = result.resultCode
                val intent = result.data
                if (resultCode == Activity.RESULT_OK) {
                    val phone = IDusCommonUtil.formatPhoneNumber(intent?.extras?.getString("phone_number"))
                    val message = intent?.extras?.getString("message")
                    val userObj = activityObject.viewModel
                    val user = UserSession.Companion.getInstance().userInfo
                    // The reload is skipped when no user is signed in or the formatted phone is
                    // null or empty.
                    if (user != null && !phone.isNullOrEmpty()) {
                        userObj.loadingState.status.set(NetworkStatus.LOADING)
                        userObj.useCase.repository.loadUser(
                            user.uuid,
                            phone,
                            RegisterResultHandler(userObj, message, user, phone)
                        )
                    }
                }
            }
            else -> {
                // Every kind other than 5 expects target to be an AccountFindCompleteFragment.
                val userActivity = target as AccountFindCompleteFragment
                // Result code 231 closes the hosting activity; any other code is ignored.
                if (result.resultCode == 231) {
                    userActivity.activity?.finish()
                }
            }
        }
    }

    override fun invoke(listener: Any) {
        when (this.kind) {
            // Kind 2 passes field f of the target to the listener; any other kind passes the
            // target as a PlaybackException.
            2 -> (listener as b7.y_2.c_2).k((target as k7.v0_2).f)
            else -> (listener as l7.b_2).k(target as PlaybackException)
        }
    }

    /**
     * Expects target to be a ProfileUpdateViewModel; marks loading as succeeded and then sends a
     * Select event with the image-clear text.
     */
    override fun run() {
        val mutableProfileObj = target as ProfileUpdateViewModel
        mutableProfileObj.loadingState.status.set(NetworkStatus.SUCCESS)
        val toSend = AccountEvent.Select(mutableProfileObj.resourceProvider.getString(R.string.id_ImgClearDesc))
        mutableProfileObj.sendEvent(toSend)
    }

}
