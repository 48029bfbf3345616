/*
 * Drives the screen shown after an account is found by phone number. loadAccountInfo fetches the
 * account, derives every display text from the sign-up method and keeps the result in accountInfo.
 * submit then acts on that state: for email accounts it validates the new password and calls the
 * change-password use case, and for other methods it posts a social-login or unsupported message.
 * Both use-case calls share one CompositeDisposable, which is disposed in onCleared. submit
 * depends on a completed load, since before that isEmailMethod is unset and accountInfo is null.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.complete.viewmodel

import baseviewmodel.BaseViewModel
import androidx.databinding.ObservableField
import findcompletelog.LogService
import findcompletestate.AccountFindCompleteState
import findcompletestate.UseCaseGroup
import findcompletemodel.AccountInfo
import signuptype.SignUpMethodUtil
import logparam.LogParams
import findcompleteevent.AccountFindCompleteAction
import findcompleteevent.AccountFindCompleteEvent
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.find.FindAccountResultResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteStringProvider
import resource.Resource
import passwordvalidation.TextValidator
import fieldbinding.FieldBinder

class AccountFindCompleteViewModel(
    private val phoneNumber: String,
    private val logService: LogService,
    private val useCaseGroup: UseCaseGroup,
    private val stringProvider: AccountFindCompleteStringProvider
) : BaseViewModel() {

    /**
     * Observable state bound by the view: status, sign-up method, display texts and the two
     * password fields with their error flags.
     */
    val state = AccountFindCompleteState()
    /**
     * Set only by a successful load; submit reads its name, email and login id, falling back to
     * empty strings while it is null.
     */
    val accountInfo = ObservableField<AccountInfo>()

    /**
     * Holds the subscriptions of both use-case calls so that onCleared can dispose them together.
     */
    val disposables = CompositeDisposable()

    fun loadAccountInfo() {
        state.status.set(NetworkStatus.LOADING)
        // The callback receives an untyped response, which is cast back to Resource.
        useCaseGroup.loadAccountInfoUseCase.execute(phoneNumber, disposables) { response ->
            val resource = response as Resource<*>
            when (resource) {
                is Resource.Success<*> -> {
                    val findAccountResult = resource.data as FindAccountResultResponse
                    state.run {
                        signUpMethod.set(
                            findAccountResult.signUpType?.let { value ->
                                try {
                                    // valueOf throws for an unknown name, and the catch turns that
                                    // into null. A null or unrecognised signUpType therefore
                                    // leaves signUpMethod null, which later makes isEmailMethod
                                    // false.
                                    SignUpMethod.valueOf(value)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                        )

                        status.set(NetworkStatus.SUCCESS)
                        // Must follow the signUpMethod assignment, because it reads that field
                        // back.
                        isEmailMethod.set(signUpMethod.get() == SignUpMethod.LoginUserTypeEmail)

                        val name = findAccountResult.name ?: ""
                        title.set(stringProvider.getString(R.string.user_info_title_format).format(name))
                        val loginId = findAccountResult.nickname ?: ""
                        // Email accounts show their nickname in the subtitle; every other method,
                        // including null, shows the method's display name.
                        val alarm = String.format(
                            stringProvider.getString(R.string.user_info_subtitle_alarm),
                            if (isEmailMethod.get() == true) loginId
                            else SignUpMethodUtil.getDisplayName(signUpMethod.get())
                        )
                        subtitle.set(alarm)

                        // The description is written only for non-email accounts; for email
                        // accounts it keeps whatever value it already had.
                        if (isEmailMethod.get() == false) {
                            val guide = String.format(
                                stringProvider.getString(R.string.user_info_description),
                                SignUpMethodUtil.getDisplayName(signUpMethod.get())
                            )
                            description.set(guide)
                        }

                        // Compares signUpMethod directly, which gives the same split as
                        // isEmailMethod: the password label for email, otherwise the login label
                        // with the method name.
                        action.set(
                            if (signUpMethod.get() == SignUpMethod.LoginUserTypeEmail) stringProvider.getString(R.string.user_info_action_password)
                            else String.format(
                                stringProvider.getString(R.string.user_info_action_login_format),
                                SignUpMethodUtil.getDisplayName(signUpMethod.get())
                            )
                        )

                        // The local loginId holds the nickname; the response's own loginId field
                        // is passed as a separate argument.
                        accountInfo.set(
                            AccountInfo(
                                name,
                                findAccountResult.email ?: "",
                                loginId,
                                findAccountResult.createdAt ?: "",
                                findAccountResult.loginId ?: "",
                                findAccountResult.signUpType ?: ""
                            )
                        )

                        // Kinesis Log
                        val loginType = try {
                            // The sign-up type is parsed a second time for logging. A null type
                            // becomes valueOf(""), which throws and gives a null loginType.
                            SignUpMethod.valueOf(findAccountResult.signUpType ?: "")
                        } catch (e: Exception) {
                            null
                        }
                        KinesisLogger.sendLog(
                            LogLabel.find_id_pw,
                            PageName.reauth_completed,
                            eventName = EventName.BG,
                            stringProps = LogParams.paramsOf(
                                PropertyKey.login_type,
                                SignUpMethodUtil.getLogValue(loginType)
                            )
                        )

                    }
                }

                is Resource.Error<*> -> {
                    // Same error split as the load handler: the cellphone-auth-expire type posts
                    // AuthExpired, and everything else posts Error.
                    state.status.set(NetworkStatus.FAILURE)
                    val error = resource.error
                    val internalError = error as? NewInternalServerException
                    if (internalError?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                        postEvent(AccountFindCompleteEvent.AuthExpired(error.message ?: ""))
                    } else {
                        postEvent(AccountFindCompleteEvent.Error(error.message ?: ""))
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Disposes the subscriptions of any pending load or password change, so their callbacks no
        // longer update state.
        disposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this view model from the log service once the view is destroyed.
        logService.unregister(this)
    }

    /**
     * Branches on the email flag: email accounts go through password validation, and all others,
     * including an unset sign-up method, go to the social-login branch.
     */
    fun submit() {
        // Posted before any branch, so the Name action fires on every submit, even when validation
        // then fails.
        postAction(AccountFindCompleteAction.Name(accountInfo.get()?.name ?: ""))

        if (state.isEmailMethod.get() == true) {
            val isInvalidPassword = !TextValidator.isValidPassword(state.password.get())
            // passwordError is set from the validity check before the emptiness check, so the flag
            // is updated even when the empty-password message is the one shown.
            state.passwordError.set(isInvalidPassword)

            when {
                // Checks run in a fixed order: empty password, then invalid format, then
                // confirmation mismatch. Only the first failing check posts a message.
                state.password.get().isNullOrEmpty() -> {
                    postEvent(
                        AccountFindCompleteEvent.ShowMessage(
                            stringProvider.getMessage(AccountFindCompleteStringProvider.Code.EMPTY_PASSWORD),
                            1
                        )
                    )
                }
                isInvalidPassword -> {
                    postEvent(
                        AccountFindCompleteEvent.ShowMessage(
                            stringProvider.getMessage(AccountFindCompleteStringProvider.Code.NOT_VALIDED_PASSWORD),
                            1
                        )
                    )
                }
                else -> {
                    // The mismatch is checked only after the password itself is valid. A null
                    // confirmation is compared as an empty string.
                    val isNotEqualPassword = !TextValidator.isSamePassword(
                        state.passwordConfirm.get() ?: "",
                        state.password.get() ?: ""
                    )
                    // passwordMismatch is updated only on this path; when an earlier check fails,
                    // it keeps its previous value.
                    state.passwordMismatch.set(isNotEqualPassword)
                    when {
                        isNotEqualPassword -> {
                            postEvent(
                                AccountFindCompleteEvent.ShowMessage(
                                    stringProvider.getMessage(AccountFindCompleteStringProvider.Code.NOT_CONFRIRMED_PASSWORD),
                                    1
                                )
                            )
                        }
                        else -> {
                            // Status goes to LOADING before the request, and the callback sets it
                            // to SUCCESS or FAILURE.
                            state.status.set(NetworkStatus.LOADING)
                            useCaseGroup.changePasswordUseCase.execute(
                                phoneNumber,
                                FieldBinder.textOf(state.password),
                                FieldBinder.textOf(state.passwordConfirm),
                                disposables
                            ) { response ->
                                val resource = response as Resource<*>
                                when (resource) {
                                    is Resource.Success<*> -> {
                                        state.status.set(NetworkStatus.SUCCESS)
                                        // The qualified this makes sure the call resolves to the
                                        // view model's postEvent inside the lambda. The event
                                        // carries the found login id and the confirmation text,
                                        // which matched the password when it was checked.
                                        this@AccountFindCompleteViewModel.postEvent(
                                            AccountFindCompleteEvent.PasswordChanged(
                                                accountInfo.get()?.loginId ?: "",
                                                FieldBinder.textOf(state.passwordConfirm)
                                            )
                                        )
                                    }

                                    is Resource.Error<*> -> {
                                        // Failure handling matches the load: the
                                        // cellphone-auth-expire type posts AuthExpired, and any
                                        // other error posts Error with its message.
                                        state.status.set(NetworkStatus.FAILURE)
                                        val error = resource.error
                                        val internalError = error as? NewInternalServerException
                                        if (internalError?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                                            postEvent(AccountFindCompleteEvent.AuthExpired(error.message ?: ""))
                                        } else {
                                            postEvent(AccountFindCompleteEvent.Error(error.message ?: ""))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Twitter accounts get an unsupported-method message instead of a login attempt.
            if (state.signUpMethod.get() == SignUpMethod.LoginUserTypeTwitter) {
                postEvent(
                    AccountFindCompleteEvent.ShowMessage(
                        stringProvider.getString(R.string.twitter_not_supported),
                        stringProvider.getString(R.string.twitter_not_supported_desc)
                    )
                )
            } else {
                // Every other non-email method, or no method at all, starts social login with the
                // loaded name and email, or empty strings if nothing is loaded.
                postEvent(
                    AccountFindCompleteEvent.StartSocialLogin(
                        accountInfo.get()?.name ?: "",
                        accountInfo.get()?.email ?: ""
                    )
                )
            }
        }
    }
}
