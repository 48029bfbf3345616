/*
 * Backs a user-info screen: each public method checks its input, sets a loading status, hands the
 * work to the user-info use cases or the sign-out manager, and turns the asynchronous result into
 * UiEvents sent through emit. The current user lives in UserSession. Nickname, phone and picture
 * changes alter that shared object and then send it to the server through updateUserData, which
 * rebuilds the shown items on success. Calls that take the shared CompositeDisposable register
 * with it, and onCleared disposes it.
 */
package kr.zalnobex.me.idus.v2.presentation.userinfo.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import com.google.android.gms.internal.ads.jf_2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.jalveren.iduscommon.v2.api.exception.InternalServerException
import kr.jalveren.iduscommon.v2.network.exception.ConnectivityException
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import kr.zalnobex.me.idus.presentation.signout.manager.SignOutManager
import log.LogEvent
import resource.StringResourceProvider as ResourceProvider
import rxbus.EventBus
import rxbusevent.NicknameChanged
import session.UserSession
import usecase.UserInfoUseCases
import app.result5.UiEvent
import userinfo.UserInfoAction
import userinfoitem.UserInfoItemFactory

class UserInfoViewModel(
    private val useCase: UserInfoUseCases,
    private val resourceProvider: ResourceProvider,
    private val signOutManager: SignOutManager
) : BaseViewModel() {

    /**
     * Holds the screen's NetworkStatus. Each operation sets LOADING before its call and SUCCESS or
     * FAILURE in its callback, reaching the field through an unchecked cast to ObservableField.
     */
    val loadingState = jf_2(13)
    /**
     * Shared by most use-case calls, clearCachedImages and logout. It is disposed only in
     * onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns true only when the request was started, not when it succeeded; the outcome arrives
     * later as a UiEvent. Empty input, and input with no text after an '@', return false after
     * emitting an error.
     */
    fun updateEmail(email: String): Boolean {
        if (email.isEmpty()) {
            emit(UiEvent.ShowError(resourceProvider.getString(R.string.idEr_018_insertError1)))
            return false
        }

        // Same splitting as java.lang.String.split: trailing empty parts are dropped
        val hasDomainPart = try {
            // Examples: "a@b" splits into two parts and passes. "abc@" leaves one part once the
            // trailing empty part is dropped, so it fails. "@b" gives an empty first part plus "b"
            // and passes, so only text after an '@' is required.
            Pattern.compile("@").split(email).size > 1
        } catch (e: Exception) {
            false
        }

        if (hasDomainPart) {
            (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
            useCase.updateEmail(email, compositeDisposable) {
                if (it is ApiResult.Success) {
                    val response = it.data as UpdateEmailResponse

                    // Only the exact state string "success" counts. Any other state, even inside
                    // an ApiResult.Success, is handled as a failure.
                    if (response.state == "success") {
                        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                        emit(
                            UiEvent.ShowMessage(
                                resourceProvider.getString(R.string.id_297_emailChangeDesc)
                            )
                        )
                    } else {
                        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)

                        // A server-supplied message is preferred. When items or its message is
                        // null, the generic email-change failure string is shown instead.
                        response.items?.message?.let { message ->
                            emit(UiEvent.ShowMessage(message))
                        } ?: run {
                            emit(
                                UiEvent.ShowError(
                                    resourceProvider.getString(R.string.idEr_036_emailChangeFail1)
                                )
                            )
                        }
                    }
                } else {
                    (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    emit(
                        UiEvent.ShowError(
                            resourceProvider.getString(R.string.idEr_036_emailChangeFail1)
                        )
                    )
                }
            }

            return true
        } else {
            emit(UiEvent.ShowError(resourceProvider.getString(R.string.idEr_037_emailError1)))
            return false
        }
    }

    /**
     * Returns false for an empty name, a name longer than 20 characters (String.length, so UTF-16
     * units), or when no user is in the session. Otherwise it returns true, even when the name is
     * unchanged and no request is sent.
     */
    fun updateNickname(name: String): Boolean {
        if (name.isEmpty()) {
            emit(UiEvent.ShowError(resourceProvider.getString(R.string.idEr_018_insertError1)))
            return false
        }

        if (name.length > 20) {
            emit(UiEvent.ShowError(resourceProvider.getString(R.string.over_20_letters)))
            return false
        }

        val userInfo = UserSession.getUserInfo() ?: return false

        // The session object is changed before updateUserData reads it, so the new nickname is
        // what gets sent. NicknameChanged is posted only from the success callback.
        if (name != userInfo.nickname) {
            userInfo.nickname = name
            updateUserData { EventBus.subject.onNext(NicknameChanged(0)) }
        }

        return true
    }

    /**
     * Does nothing when no user is in the session or the number is null or empty. A non-null
     * message replaces the default text shown on success.
     */
    fun updatePhoneNumber(phoneNumber: String?, message: String?) {
        val userInfo = UserSession.getUserInfo() ?: return

        if (phoneNumber.isNullOrEmpty()) return

        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCase.updatePhoneNumber(userInfo.uuid, phoneNumber) {
            when (it) {
                is ApiResult.Success -> {
                    (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)

                    if (message != null) emit(UiEvent.ShowMessage(message))
                    else emit(
                        UiEvent.ShowError(
                            resourceProvider.getString(R.string.id_280_regPhoneNumSuccess)
                        )
                    )

                    // Runs only after the follow-up updateUserData succeeds. Because onSuccess
                    // runs before the items are rebuilt, the new phoneNumByClient shows in the
                    // refreshed list.
                    updateUserData {
                        userInfo.phoneNumByClient = phoneNumber
                    }
                }

                is ApiResult.Loading -> {
                    (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    emit(
                        UiEvent.ShowError(
                            resourceProvider.getString(R.string.id_281_regPhoneNumFail)
                        )
                    )
                }

                else -> {
                    (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)

                    // Uses the failure's error message when present. For any other non-success
                    // result, or a null message, it falls back to a generic failure string.
                    emit(
                        UiEvent.ShowError(
                            (it as? ApiResult.Failure)?.error?.message
                                ?: resourceProvider.getString(R.string.idEr_036_emailChangeFail1)
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the whole session user to the server and returns silently when no user is present. On
     * success, onSuccess runs before ShowUserInfo is built, so changes made in the callback appear
     * in the rebuilt items. On failure, onSuccess is skipped.
     */
    fun updateUserData(onSuccess: (() -> Unit)?) {
        val userInfo = UserSession.getUserInfo() ?: return

        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCase.updateUserData(userInfo, compositeDisposable) {
            if (it is ApiResult.Success) {
                (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                onSuccess?.invoke()
                emit(UiEvent.ShowUserInfo(UserInfoItemFactory.create(resourceProvider, this)))
            } else {
                (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                emit(UiEvent.ShowError(resourceProvider.getString(R.string.idEr_App_Failure)))
            }
        }
    }

    fun uploadProfileImage(path: String) {
        val userInfo = UserSession.getUserInfo() ?: return

        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // On success, the returned string becomes both picture and userPicture's path, typed
        // "URL"; userPicture is left alone when null. updateUserData(null) then saves the changed
        // user and rebuilds the items.
        useCase.profileImage.upload(path) {
            if (it is ApiResult.Success) {
                (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                val newPath = it.data as String

                userInfo.picture = newPath
                userInfo.userPicture?.path = newPath
                userInfo.userPicture?.type = "URL"

                updateUserData(null)
            } else {
                (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                emit(UiEvent.ShowError(resourceProvider.getString(R.string.idEr_App_Failure)))
            }
        }
    }

    /**
     * Runs function on an IO thread and switches back to the main thread, so the status and the
     * error event are set on the main thread. The disposable is kept so onCleared can cancel work
     * still pending.
     */
    fun clearCachedImages(function: () -> Unit) {
        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        val disposable = Completable.fromAction {
            function()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                emit(UiEvent.ShowError(resourceProvider.getString(R.string.idEr_App_Failure)))
            }
            .subscribe {
                (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }

        compositeDisposable.add(disposable)
    }

    /**
     * The callback sets SUCCESS and rebuilds the items from the session. This method has no
     * failure branch of its own.
     */
    fun loadData() {
        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        useCase.loadUserData(compositeDisposable) {
            (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            emit(UiEvent.ShowUserInfo(UserInfoItemFactory.create(resourceProvider, this)))
        }
    }

    fun logout() {
        (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        signOutManager.logout(compositeDisposable, {
            (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            emit(UiEvent.Logout)
        }, {
            (loadingState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
            // Picks the message as follows. An InternalServerException's message is used only if
            // non-empty, and a ConnectivityException's message is used as it is; anything else
            // gives null. Any null falls back to failure_logout, so an InternalServerException
            // with an empty message shows failure_logout.
            val message = if (it is InternalServerException && !IDusCommonUtil.isNullOrEmpty(it.message)) {
                it.message
            } else if (it is ConnectivityException) {
                it.message
            } else {
                null
            }

            emit(UiEvent.ShowMessage(message ?: resourceProvider.getString(R.string.failure_logout)))
        })
    }

    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        // Maps each UserInfoAction to its matching UiEvent. Entities that are not a LogEvent are
        // ignored before the match.
        when (entity) {
            UserInfoAction.Back -> emit(UiEvent.Finish)
            UserInfoAction.Confirm -> emit(UiEvent.Dismiss)
            is UserInfoAction.Text -> emit(UiEvent.ShowText(entity.text))
            UserInfoAction.Edit -> emit(UiEvent.OpenEdit)
            is UserInfoAction.Message -> emit(UiEvent.ShowActionMessage(entity.message))
            UserInfoAction.Exit -> emit(UiEvent.Exit)
            UserInfoAction.EditEmail -> emit(UiEvent.OpenEmailEdit)
            UserInfoAction.EditNickname -> emit(UiEvent.OpenNicknameEdit)
            UserInfoAction.EditPhone -> emit(UiEvent.OpenPhoneEdit)
            UserInfoAction.EditPicture -> emit(UiEvent.OpenPictureEdit)
            UserInfoAction.EditPassword -> emit(UiEvent.OpenPasswordEdit)
        }
    }

    override fun onCleared() {
        // Cancels every subscription registered through compositeDisposable. An already disposed
        // CompositeDisposable also disposes anything added later at once.
        compositeDisposable.dispose()
    }

    interface Factory
}
