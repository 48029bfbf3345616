/*
 * Drives the screen shown after an account is found by phone number. loadAccountInfo fetches the
 * account, turns its login type into a SignUpMethod, and fills uiState text fields and the account
 * field for the view to bind to. changePassword reads what that load stored. For email accounts it
 * validates the entered passwords and submits them. For social accounts it emits a sign-in or
 * not-supported effect instead. Both requests report through uiState.networkStatus and shared
 * effect types, and both register with the same disposables, which onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.viewmodel

import androidx.databinding.ObservableField
import validation.TextValidator
import signup.SignUpMethodText
import account.AccountInfo
import contract.AccountFindCompleteEffect
import contract.AccountFindCompleteEvent
import accountfind.ChangePasswordState
import accountfind.UseCaseGroup
import result.ApiResult
import app.util3.getStringOrEmpty
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.complete.log.AccountFindCompleteLogService
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteStringProvider
import base.BaseViewModel

class AccountFindCompleteViewModel(
    private val phoneNumber: String,
    private val logService: AccountFindCompleteLogService,
    private val useCaseGroup: UseCaseGroup,
    private val stringProvider: AccountFindCompleteStringProvider,
) : BaseViewModel() {

    /**
     * 계정 정보
     */
    val account = ObservableField<AccountInfo>()
    /**
     * Holds the observable fields the view binds to. Both methods write network status here, and
     * changePassword depends on the isEmailLogin and signUpMethod values that loadAccountInfo
     * stores.
     */
    val uiState = ChangePasswordState()

    /**
     * One container for the subscriptions of both repository calls, so they can be ended together
     * in onCleared.
     */
    private val disposables = CompositeDisposable()

    fun loadAccountInfo() {
        uiState.networkStatus.set(NetworkStatus.LOADING)
        useCaseGroup.artistRepository.getAccountInfo(phoneNumber, disposables) {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.data
                    // The login type string is matched against SignUpMethod names. A null or
                    // unmatched name gives null instead of throwing, so signUpMethod becomes null
                    // and the screen takes the non-email path, because null never equals
                    // LoginUserTypeEmail.
                    uiState.signUpMethod.set(
                        data.loginType?.let { type ->
                            try {
                                SignUpMethod.valueOf(type)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    )
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    // This must run after signUpMethod is set, since it reads that value.
                    // changePassword later branches on this flag.
                    uiState.isEmailLogin.set(uiState.signUpMethod.get() ==  SignUpMethod.LoginUserTypeEmail)

                    // A missing username becomes an empty string, so the title format still gets
                    // an argument.
                    val username = data.username ?: ""
                    uiState.title.set(
                        String.format(stringProvider.getString(R.string.find_complete_name_description), username)
                    )
                    // Email accounts show their email address, or an empty string if none. All
                    // other methods show the sign-up method label and also fill snsDescription
                    // with it.
                    if (uiState.signUpMethod.get() == SignUpMethod.LoginUserTypeEmail) {
                        uiState.description.set(stringProvider.getAccountDescription(data.email ?: ""))
                    } else {
                        uiState.description.set(stringProvider.getAccountDescription(SignUpMethodText.label(uiState.signUpMethod.get())))
                        uiState.snsDescription.set(
                            String.format(
                                stringProvider.getString(R.string.find_complete_sns_description),
                                SignUpMethodText.label(uiState.signUpMethod.get())
                            )
                        )
                    }

                    // Email accounts get the password-change button text. Others get a sign-in
                    // text formatted with the method label.
                    uiState.buttonText.set(
                        if (uiState.signUpMethod.get() == SignUpMethod.LoginUserTypeEmail) {
                            stringProvider.getString(R.string.id_lostPasswordFw4_btn)
                        } else {
                            String.format(
                                stringProvider.getString(R.string.sign_in_name),
                                SignUpMethodText.label(uiState.signUpMethod.get())
                            )
                        }
                    )

                    // Every field is stored with null replaced by an empty string. changePassword
                    // later reads username, email and phoneNumber from this value.
                    account.set(
                        AccountInfo(
                            username = username,
                            snsId = data.snsId.orEmpty(),
                            email = data.email.orEmpty(),
                            profileImageUrl = data.profileUrl.orEmpty(),
                            phoneNumber = data.phoneNumber.orEmpty(),
                            loginType = data.loginType.orEmpty()
                        )
                    )

                    // Logs a background event with the login type. The type is parsed again with
                    // the same fallback, so an unknown type reaches SignUpMethodText.analytics as
                    // null.
                    KinesisLogger.log(
                        logLabel = LogLabel.find_id_pw,
                        pageName = PageName.reauth_completed,
                        eventName = EventName.BG,
                        stringProps = mapOf(PropertyKey.login_type to SignUpMethodText.analytics(
                            data.loginType?.let { type -> try { SignUpMethod.valueOf(type) } catch (_: Exception) { null }}
                        )),
                    )
                }
                is ApiResult.Failure -> {
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    // Only a NewInternalServerException whose type is ApiCellphoneAuthExpire
                    // becomes CellphoneAuthExpired. Any other throwable, or another exception
                    // type, leads to ShowError. A null message is sent as an empty string.
                    val exception = it.throwable as? NewInternalServerException
                    val message = it.throwable.message ?: ""

                    sendEvent(
                        if (exception?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                            AccountFindCompleteEffect.CellphoneAuthExpired(message)
                        } else {
                            AccountFindCompleteEffect.ShowError(message)
                        }
                    )
                }
                else -> {}
            }
        }
    }

    fun changePassword() {
        // Sent on every call, before the email or social branch is chosen. It carries an empty
        // name if the account has not loaded.
        sendEvent(AccountFindCompleteEvent.ShowUsername(account.get()?.username.orEmpty()))
        // Starts from the email-login flag. Only the email branch below reads or updates it.
        var isAvailablePassword = uiState.isEmailLogin.get()
        if (uiState.isEmailLogin.get()) {
            // The invalid flag is set before the checks, so the view marks the field even when the
            // empty-password dialog is the one shown.
            uiState.isPasswordInvalid.set(TextValidator.isValidPassword(uiState.password.get()).not())
            // The checks run in order: empty, then invalid format, then mismatch. Only the first
            // failure shows a dialog. For example, an empty password shows EMPTY_PASSWORD, and the
            // confirmation is never compared.
            if (uiState.password.get().isNullOrEmpty()) {
                sendEvent(
                    AccountFindCompleteEffect.Dialog(
                        contentText = stringProvider.getErrorMessage(AccountFindCompleteStringProvider.Code.EMPTY_PASSWORD)
                    )
                )
                isAvailablePassword = false
            } else if (TextValidator.isValidPassword(uiState.password.get()).not()) {
                sendEvent(
                    AccountFindCompleteEffect.Dialog(
                        contentText = stringProvider.getErrorMessage(AccountFindCompleteStringProvider.Code.NOT_VALIDED_PASSWORD)
                    )
                )
                isAvailablePassword = false
            } else {
                // Null fields are compared as empty strings. The result both gates the request and
                // sets isConfirmInvalid, and a false result shows the NOT_CONFRIRMED_PASSWORD
                // dialog.
                isAvailablePassword = isAvailablePassword.and(TextValidator.isSamePassword(uiState.confirmPassword.get().orEmpty(), uiState.password.get().orEmpty()))
                uiState.isConfirmInvalid.set(TextValidator.isSamePassword(uiState.confirmPassword.get().orEmpty(), uiState.password.get().orEmpty()).not())
                if (TextValidator.isSamePassword(uiState.confirmPassword.get().orEmpty(), uiState.password.get().orEmpty()).not()) {
                    sendEvent(
                        AccountFindCompleteEffect.Dialog(
                            contentText = stringProvider.getErrorMessage(AccountFindCompleteStringProvider.Code.NOT_CONFRIRMED_PASSWORD)
                        )
                    )
                }
            }

            // The request is sent only when every check passed.
            if (isAvailablePassword) {
                uiState.networkStatus.set(NetworkStatus.LOADING)
                // Both the new password and its confirmation are sent, each read as an empty
                // string if null.
                useCaseGroup.passwordRepository.changePassword(phoneNumber, uiState.password.getStringOrEmpty(), uiState.confirmPassword.getStringOrEmpty(), disposables) {
                    if (it is ApiResult.Success) {
                        uiState.networkStatus.set(NetworkStatus.SUCCESS)
                        // The effect puts the account's phone number in its username field and the
                        // confirmation text in its password field.
                        sendEvent(
                            AccountFindCompleteEffect.ChangePasswordComplete(
                                username = account.get()?.phoneNumber.orEmpty(),
                                password = uiState.confirmPassword.getStringOrEmpty()
                            )
                        )
                    } else if (it is ApiResult.Failure) {
                        // Failures map to effects the same way as in loadAccountInfo.
                        uiState.networkStatus.set(NetworkStatus.FAILURE)
                        val exception = it.throwable as? NewInternalServerException
                        val message = it.throwable.message ?: ""
                        sendEvent(
                            if (exception?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                                AccountFindCompleteEffect.CellphoneAuthExpired(message)
                            } else {
                                AccountFindCompleteEffect.ShowError(message)
                            }
                        )
                    }
                }
            }
        } else {
            /**
             * 소셜 로그인 계정 처리
             */
            if (uiState.signUpMethod.get() == SignUpMethod.LoginUserTypeTwitter) {
                // Twitter accounts get a not-supported dialog with a header, instead of the social
                // sign-in effect.
                sendEvent(
                    AccountFindCompleteEffect.Dialog(
                        headerText = stringProvider.getString(R.string.twitter_service_not_supported_title),
                        contentText = stringProvider.getString(R.string.twitter_service_not_supported_description)
                    )
                )
            } else {
                // Every other social method gets ShowSnsAccount, with snsId filled from the
                // account's email field.
                sendEvent(
                    AccountFindCompleteEffect.ShowSnsAccount(
                        username = account.get()?.username.orEmpty(),
                        snsId = account.get()?.email.orEmpty()
                    )
                )
            }
        }
    }

    override fun onCleared() {
        // Disposing the shared container ends any subscriptions the repositories added to it.
        disposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class's onDestroy and passes this ViewModel to the log service.
        logService.observeLogs(this)
    }

    interface Factory
}
