package app.order.list

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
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
import app.callback3.Callback
import app.reporting2.UserDataLoader
import app.util.Result2
import user.session.UserSession
import app.account.AccountEvent

/**
 * One class serves many callback interfaces; kind picks the behaviour and target holds the
 * receiver, whose type must match that kind or the casts throw ClassCastException.
 */
class CallbackDispatcher : Consumer<Any>, ActivityResultCallback<ActivityResult>, Action,
    Function<Any, Any> {

    private val kind: Int
    private val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    // The (eventTime, PlaybackException) constructor was media3's own analytics lambda, merged in (dropped).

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
                        userObj.loadingState.networkStatus.set(NetworkStatus.LOADING)
                        // The phone-number update use case is the fifth slot of the user-info use case set.
                        val handler = RegisterResultHandler(userObj, message, user, phone)
                        (userObj.useCase.fifth as UserDataLoader).loadUser(
                            user.uuid,
                            phone,
                            object : Callback {
                                override fun execute() = handler(Result2.Success(phone))

                                override fun onError(throwable: Throwable) = handler(Result2.Failure<String>(throwable))
                            }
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

    // invoke(listener) (ListenerSet.Event: PlaybackInfo.playbackError / onPlayerError) was media3's own lambda, merged in (dropped).

    /**
     * Expects target to be a ProfileUpdateViewModel; marks loading as succeeded and then sends a
     * Select event with the image-clear text.
     */
    override fun run() {
        val mutableProfileObj = target as ProfileUpdateViewModel
        mutableProfileObj.loadingState.networkStatus.set(NetworkStatus.SUCCESS)
        val toSend = AccountEvent.Select(mutableProfileObj.resourceProvider.getString(R.string.id_ImgClearDesc))
        mutableProfileObj.sendEvent(toSend)
    }

}
