/*
 * Handles the email dialog's confirm click when kind is 0. Empty input shows a toast, and input
 * that does not split into parts around @ shows an email error toast. Otherwise the view model
 * enters the loading state and runs the email update use case, whose result goes to
 * onEmailChanged; other kinds do nothing.
 */
package app.userinfo.ui

import android.view.View
import app.account.ScreenEvent
import app.binding2.BaseInputBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateEmailUseCase
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import java.util.regex.Pattern

class UserInfoClickListener(
    private val target: Any?,
    private val kind: Int,
    private val extra: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as UserInfoActivity
                val inputBinding = extra as BaseInputBinding
                val userInfoViewModel = activity.viewModel
                val requestEmail = inputBinding.editInput.text.toString()
                val stringProvider = userInfoViewModel.resourceProvider
                if (requestEmail.isEmpty()) {
                    val string = stringProvider.getString(R.string.idEr_018_insertError1)
                    userInfoViewModel.onEntityUpdated(ScreenEvent.ShowToast(string))
                } else {
                    // Same semantics as String.split: trailing empty parts are dropped
                    val isValidEmail = try {
                        // Valid means at least two parts. "a@b" gives [a, b] and passes, and "@b"
                        // gives [, b] and passes because leading empty parts stay. "a@" gives [a]
                        // and "ab" gives [ab], so both fail.
                        Pattern.compile("@").split(requestEmail).size > 1
                    } catch (e: Exception) {
                        false
                    }

                    if (isValidEmail) {
                        userInfoViewModel.loadingState.networkStatus.set(NetworkStatus.LOADING)
                        (userInfoViewModel.useCase.second as UpdateEmailUseCase).execute(
                            requestEmail,
                            userInfoViewModel.compositeDisposable,
                        ) { result ->
                            userInfoViewModel.onEmailChanged(result)
                        }
                        // The dialog is closed only on valid input; the rejected branches leave it
                        // open for correction.
                        activity.dialog?.dismiss()
                        activity.dialog = null
                    } else {
                        val errorString = stringProvider.getString(R.string.idEr_037_emailError1)
                        userInfoViewModel.onEntityUpdated(ScreenEvent.ShowToast(errorString))
                    }
                }
            }
            // Other kinds (the tooltip balloon's) are not handled: nothing builds a kind other than 0.
            else -> Unit
        }
    }
}
