/*
 * Handles the nickname dialog's confirm click when kind is 0. The entered text is checked and
 * rejected with a toast when it is empty or too long; otherwise it is written into the session's
 * user info and the dialog is dismissed.
 */
package app.userinfo.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.account.ScreenEvent
import app.binding2.BaseInputBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import session.UserSession

class BalloonClickListener(
    private val target: Any?,
    private val binding: ViewDataBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as UserInfoActivity
                val view = binding as BaseInputBinding
                val userInfoViewModel = activity.viewModel
                val requestNickname = view.editInput.text.toString()
                val stringProvider = userInfoViewModel.resourceProvider
                if (requestNickname.isEmpty()) {
                    val string = stringProvider.getString(R.string.idEr_018_insertError1)
                    userInfoViewModel.onEntityUpdated(ScreenEvent.ShowToast(string))
                } else if (requestNickname.length > 20) {
                    val string2 = stringProvider.getString(R.string.over_20_letters)
                    userInfoViewModel.onEntityUpdated(ScreenEvent.ShowToast(string2))
                } else {
                    val userInfo = UserSession.getInstance().userInfo
                    // With no user info in the session, nothing happens and the dialog stays open.
                    if (userInfo != null) {
                        // An unchanged name skips the profile update, but the dialog still closes.
                        if (requestNickname != userInfo.name) {
                            userInfo.name = requestNickname
                            userInfoViewModel.updateProfile { }
                        }
                        // Clearing the reference after dismissing leaves the activity holding no
                        // closed dialog.
                        activity.dialog?.dismiss()
                        activity.dialog = null
                    }
                }
            }
            // Other kinds (a sponsored-product tooltip): not handled; nothing builds a kind other than 0.
            else -> Unit
        }
    }
}
