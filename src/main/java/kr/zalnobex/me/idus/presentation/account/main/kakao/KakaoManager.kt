/*
 * Signs a user in with Kakao and reports the outcome through one callback as SUCCESS with the
 * Kakao user, CANCEL, or ERROR with an SnsException. signIn stores the callback, then tries
 * KakaoTalk login when it is available and account login otherwise. Any token leads to
 * handleSignIn, which fetches the user profile. Every failure goes through handleSignInError,
 * which picks cancel or error and shows a matching toast.
 */
package kr.zalnobex.me.idus.presentation.account.main.kakao

import app.logging2.AppLog as ErrorLogger

import android.app.Activity
import android.app.Application
import android.widget.Toast

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager

class KakaoManager(val application: Application) {

    /**
     * Set at the start of each signIn, so a later call replaces the callback that earlier SDK
     * callbacks will report to.
     */
    lateinit var result: (SnsManager.State, Any?) -> Unit

    /**
     * A null activity does nothing, and the callback is never called.
     */
    fun signIn(context: Activity?, callback: (SnsManager.State, Any?) -> Unit) {
        result = callback

        context?.run {
            if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
                UserApiClient.instance.loginWithKakaoTalk(
                    context = this,
                    callback = { token, error ->
                        if (error != null) {
                            // 카카오톡 로그인이 302로 실패하면 카카오 계정 로그인으로 재시도
                            if (error is AuthError && error.statusCode == 302) {
                                ErrorLogger.debug(error.message)
                                // The fallback account login's result goes through the same
                                // success and error handlers as the KakaoTalk attempt.
                                UserApiClient.instance.loginWithKakaoAccount(context = this, callback = { accountToken, accountError ->
                                    if (accountError != null) {
                                        handleSignInError(accountError)
                                    } else if (accountToken != null) {
                                        handleSignIn()
                                    }
                                })
                            } else {
                                handleSignInError(error)
                            }
                        } else if (token != null) {
                            // Login alone does not report success; only the profile request that
                            // follows does.
                            handleSignIn()
                        }
                    })
            } else {
                UserApiClient.instance.loginWithKakaoAccount(
                    this,
                    callback = { token, error ->
                        if (error != null) {
                            handleSignInError(error)
                        } else if (token != null) {
                            handleSignIn()
                        }
                    })
            }
        }
    }

    /**
     * Asks the SDK for the current user. An error, or a response with neither user nor error, is
     * reported as a sign-in error.
     */
    private fun handleSignIn() {
        UserApiClient.instance.me { user, error ->
            when {
                error != null -> handleSignInError(error)
                user != null -> {
                    if (::result.isInitialized) {
                        result.invoke(SnsManager.State.SUCCESS, user)
                    }
                }
                else -> handleSignInError(Exception("kakao user is null"))
            }
        }
    }

    private fun handleSignInError(throwable: Throwable) {
        // Only a reason equal to ClientErrorCause.Cancelled counts as a user cancel; exceptions of
        // other types map to null and are never a cancel.
        val isUserCancel = when (throwable) {
            is AuthError -> throwable.reason
            is ApiError -> throwable.reason
            is ClientError -> throwable.reason
            else -> null
        } == ClientErrorCause.Cancelled

        if (isUserCancel) {
            result.invoke(SnsManager.State.CANCEL, null)
            Toast.makeText(application, application.getString(R.string.sign_in_cancel_kakao), Toast.LENGTH_SHORT).show()
        } else {
            // The code string comes from the AuthError status code or the ApiError reason's
            // errorCode, and is a fixed number for other types; an AuthError with statusCode 400
            // gives SnsException("400", message).
            val kakaoException = SnsException(
                when (throwable) {
                    is AuthError -> throwable.statusCode
                    is ApiError -> throwable.reason.errorCode
                    is ClientError -> 2022
                    else -> 15773754
                }.toString(),
                throwable.message
            )
            ErrorLogger.error("$kakaoException : $throwable")
            result.invoke(SnsManager.State.ERROR, kakaoException)
            Toast.makeText(application, application.getString(R.string.sign_in_error_kakao), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Lives in the companion so it can be called without an instance; the logout result is
         * ignored.
         */
        fun signOut() {
            UserApiClient.instance.logout { }
        }
    }
}
