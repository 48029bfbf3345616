package profile.update

import android.os.Bundle
import app.account.AccountEvent
import app.userinfo.UserInfoCallback
import app.util.Result2
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import navigation2.NavigationDispatcher
import routing.RouteEntry
import routing.RouteHost

/**
 * Reports a phone registration result to the user and, on success, refreshes the profile.
 */
class RegisterResultHandler(
    private val viewModel: ProfileUpdateViewModel,
    private val errorMessage: String?,
    private val user: UserInfo?,
    private val picPath: String?
) : (Result2) -> Unit {

    override fun invoke(response: Result2) {
        val resourceProvider = viewModel.resourceProvider
        val loadingState = viewModel.loadingState
        when (response) {
            is Result2.Success<*> -> {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                // A non-null errorMessage replaces the success text even when the result is a
                // success.
                if (errorMessage != null) {
                    viewModel.sendEvent(AccountEvent.ShowMessage(errorMessage))
                } else {
                    viewModel.sendEvent(AccountEvent.Select(resourceProvider.getString(R.string.id_280_regPhoneNumSuccess)))
                }
                // The profile update runs only after a success.
                viewModel.updateProfile(UserInfoCallback(user, 3, picPath))
            }
            is Result2.Empty<*> -> {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                viewModel.sendEvent(AccountEvent.Select(resourceProvider.getString(R.string.id_281_regPhoneNumFail)))
            }
            else -> {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                val message = (response as? Result2.Failure<*>)?.error?.message
                viewModel.sendEvent(
                    AccountEvent.Select(
                        message ?: resourceProvider.getString(R.string.idEr_036_emailChangeFail1)
                    )
                )
            }
        }
    }
}

/**
 * Marks the shared flag before dispatching, so the caller can tell that a route was taken.
 */
class RouteResultHandler(
    private val handled: Ref.BooleanRef,
    private val dispatcher: NavigationDispatcher,
    private val host: RouteHost,
    private val arguments: Bundle?
) : (RouteEntry) -> Unit {

    override fun invoke(entry: RouteEntry) {
        handled.element = true
        dispatcher.dispatch(host, arguments, entry, emptyList())
    }
}
