/*
 * Groups the observable fields that data binding reads for the account-find result screen: network
 * status, the chosen sign-up method, visibility, phone and code texts with their hints and errors,
 * and enabled, loading and error flags.
 */
package app.accountfind.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.signin.SignUpMethod

class AccountFindCompleteState {
    /**
     * Starts as LOADING, so a bound view shows loading until the view model reports SUCCESS or
     * FAILURE.
     */
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    val signUpMethod = ObservableField<SignUpMethod>() // 선택된 가입 방법
    val isVisible = ObservableBoolean(true)
    val phoneText = ObservableField("")
    val codeText = ObservableField("")
    val isEnabled = ObservableBoolean(true)
    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val phoneHint = ObservableField<CharSequence>("")
    val codeHint = ObservableField<CharSequence>("")
    val phoneError = ObservableField<String>("")
    val codeError = ObservableField<String>("")
}
