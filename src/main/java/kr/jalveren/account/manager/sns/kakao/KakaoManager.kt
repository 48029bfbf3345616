/*
 * Signs a user in with Kakao and reports the outcome through a callback of state and payload.
 * signIn stores the callback, then tries KakaoTalk app login when it is available and Kakao
 * account login otherwise. A token leads to handleSignIn, which fetches the user profile and
 * reports SUCCESS with it. Every failure goes through handleError, which reports CANCEL or ERROR
 * and shows a toast. The stored callback is shared by all of these paths, so a later signIn
 * replaces the target of any earlier pending login.
 */
package kr.jalveren.account.manager.sns.kakao

import android.app.Application
import android.widget.Toast
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import kr.jalveren.account.manager.SnsManager
import kr.jalveren.account.manager.sns.SnsException
import kr.zalnobex.me.idus.R
import app.logging2.AppLog as ErrorLogger
import vf.BaseActivity

class KakaoManager(private val application: Application) {

    /**
     * Assigned at the start of signIn, so each SDK callback that follows finds it set; handleError
     * invokes it without checking.
     */
    private lateinit var result: (SnsManager.State, Any?) -> Unit

    fun signIn(activity: BaseActivity, result: (SnsManager.State, Any?) -> Unit){
        this.result = result
        UserApiClient.instance.apply {
            if (isKakaoTalkLoginAvailable(activity)) {
                loginWithKakaoTalk(activity) { token, error ->
                    if (error != null) {
                        // statusCode 302 인 경우에만 카카오계정 로그인으로 다시 시도
                        if ((error as? AuthError)?.statusCode != 302) handleError(error)
                        else {
                            ErrorLogger.log(error.message)
                            loginWithKakaoAccount(
                                activity,
                                callback = { token, error ->
                                    if (error != null) handleError(error)
                                    else if (token != null) handleSignIn()
                                }
                            )
                        }
                    } else if (token != null) handleSignIn()
                }
            } else {
                // With no usable KakaoTalk app, account login is the only path.
                loginWithKakaoAccount(
                    activity,
                    callback = { token, error ->
                        if (error != null) handleError(error)
                        else if (token != null) handleSignIn()
                    }
                )
            }
        }
    }

    // 카카오 로그인 or 회원가입 되었을 때 호출 되는 함수
    private fun handleSignIn() {
        // The token alone is not reported; the profile fetched here becomes the SUCCESS payload,
        // and a null user with no error is still treated as an error.
        UserApiClient.instance.me{ user, error ->
            if (error != null) { handleError(error) }
            else if (user != null) { if (::result.isInitialized) result.invoke(SnsManager.State.SUCCESS, user) }
            else { handleError(Exception("kakao user is null")) }
        }
    }

    // 로그인 혹은 회원가입 중 에러가 발생하였을 때 호출 되는 함수
    private fun handleError(error: Throwable) {
        // Only a reason equal to ClientErrorCause.Cancelled counts as a user cancel; any other
        // exception type maps to null and falls to the error branch.
        val errorType = when (error) {
            is AuthError -> { error.reason }
            is ApiError -> { error.reason }
            is ClientError -> { error.reason }
            else -> null
        }
        val errorMessage: String
        if (errorType != ClientErrorCause.Cancelled) {
            errorMessage = application.getString(R.string.sign_in_error_kakao)
            // For example, an AuthError with status 401 becomes SnsException("401", message), and
            // an ApiError uses the error code of its reason.
            val code = when (error) { is AuthError -> error.statusCode; is ApiError -> error.reason.errorCode; is ClientError -> 2022; else -> 15773754 }.toString()
            val e = SnsException(code, error.message.orEmpty())
            ErrorLogger.log("$e$error")
            result.invoke(SnsManager.State.ERROR, e)
        } else {
            errorMessage = application.getString(R.string.sign_in_cancel_kakao)
            result.invoke(SnsManager.State.CANCEL, null)
        }
        // The toast is shown after the callback in both branches.
        Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Logout is fire-and-forget: its result is ignored, and a failure is not reported to the
         * caller.
         */
        fun signOut(){
            val client = UserApiClient.instance
            client.logout { }
        }
    }
}
