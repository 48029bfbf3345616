package accountfind

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/** Binding state of the find-complete screen, where an email account sets a new password. */
class ChangePasswordState {
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    /** Null until the account's sign-up method is known (or when it is unknown). */
    val signUpMethod = ObservableField<SignUpMethod>()
    val isEmailLogin = ObservableBoolean(false)
    val title = ObservableField("")
    val description = ObservableField("")
    val snsDescription = ObservableField("")
    val buttonText = ObservableField("")
    val password = ObservableField("")
    val confirmPassword = ObservableField("")
    val isPasswordInvalid = ObservableBoolean(false)
    val isConfirmInvalid = ObservableBoolean(false)
}
