/*
 * Acts as a two-argument function that takes an SnsManager state and the provider's data, and
 * drives the recovery activity's view model from them. On success it compares the provider's
 * account id with the form's snsId. On error it marks the status as failed, shows the SNS prompt,
 * reports and logs. Any other state only marks the status as failed.
 */
package kr.zalnobex.me.idus.presentation.account.recovery.view

import com.kakao.sdk.user.model.User
import com.navercorp.nid.profile.data.NidProfile
import app.ui.magazine.DimensionUtils
import kr.jalveren.account.api.enums.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.jalveren.account.manager.sns.SnsException
import kr.jalveren.account.manager.sns.facebook.model.FaceBookModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.event2.Event2
import app.logging2.AppLog as ErrorLogger

class SignInResultHandler(
    private val context: AccountRecoveryActivity,
    private val snsPlatform: SignUpMethod
) : (SnsManager.State, Any?) -> Unit {

    override fun invoke(result: SnsManager.State, data: Any?) {
        when (result) {
            SnsManager.State.SUCCESS -> {
                val viewModel = context.viewModel
                // A Kakao User id is turned into text, a Facebook id is used as is, and a Naver
                // profile with no id, or any other data, gives "". For example, a User with id 42
                // yields "42", and a null form or snsId never matches.
                val accountIdFromSnsResult = when (data) {
                    is User -> {
                        "${data.id}"
                    }
                    is FaceBookModel -> {
                        data.id
                    }
                    is NidProfile -> {
                        data.id ?: ""
                    }
                    else -> ""
                }
                // As in ComposeAction2 kind 5: the dormant account is signed in only when the
                // provider's id matches the form's snsId; otherwise the SNS authentication is asked for again.
                if (viewModel.form?.snsId == accountIdFromSnsResult) viewModel.login() else viewModel.emit(Event2.Retry)
            }
            SnsManager.State.ERROR -> {
                // The failure status is set before the prompt is shown, so the screen already
                // reflects the error behind the dialog.
                context.viewModel.state.status.set(NetworkStatus.FAILURE)
                context.showSnsAuthPrompt()
                // Only an SnsException carries a message and info for the report; a null message
                // is sent as "".
                if (data is SnsException) {
                    DimensionUtils.reportSnsError(
                        data.message ?: "", data.info, snsPlatform
                    )
                }
                ErrorLogger.error("sns login error : $data")
            }
            else -> {
                // Any state other than SUCCESS or ERROR marks failure without a dialog, report or
                // log line.
                context.viewModel.state.status.set(NetworkStatus.FAILURE)
            }
        }
    }
}
