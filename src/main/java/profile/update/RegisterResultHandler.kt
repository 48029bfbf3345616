/*
 * Handles a Result2 answer as a plain function, using the view model's loading state, strings and
 * events. On Success it marks loading done and shows errorMessage when given, else the
 * registration success text, then calls updateProfile. On Empty it shows the registration failure
 * text but still marks loading done. Any other result marks failure and shows the error's message
 * or a fallback text.
 */
package profile.update

import android.os.Bundle
import app.account.AccountEvent
import app.util.Result2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo

class RegisterResultHandler(
    private val viewModel: ProfileUpdateViewModel,
    private val errorMessage: String?,
    private val user: UserInfo?,
    private val picPath: String?
) : (Result2<*>) -> Unit {

    override fun invoke(response: Result2<*>) {
        val resourceProvider = viewModel.resourceProvider
        val loadingState = viewModel.loadingState
        when (response) {
            is Result2.Success<*> -> {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                // A non-null errorMessage replaces the success text even on success, and is sent
                // as ShowMessage rather than Select.
                if (errorMessage != null) {
                    viewModel.sendEvent(AccountEvent.ShowMessage(errorMessage))
                } else {
                    viewModel.sendEvent(AccountEvent.Select(resourceProvider.getString(R.string.id_280_regPhoneNumSuccess)))
                }
                // The profile update runs only after a success.
                // The registered number is stored on the user once the update succeeds (as the v2 UserInfoViewModel does).
                viewModel.updateProfile { picPath?.let { user?.phoneNumByClient = it } }
            }
            is Result2.Empty<*> -> {
                loadingState.networkStatus.set(NetworkStatus.SUCCESS)
                viewModel.sendEvent(AccountEvent.Select(resourceProvider.getString(R.string.id_281_regPhoneNumFail)))
            }
            else -> {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                // The safe cast also covers results that are not Failure. Those, and a Failure
                // whose error has no message, fall back to the e-mail change failure text.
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
