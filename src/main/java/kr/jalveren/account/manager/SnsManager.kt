/*
 * Routes social sign-in and sign-out by SignUpMethod to the Facebook, Naver or Kakao manager
 * passed in. Outcomes go to a callback that takes a State and an optional SnsException. For
 * Facebook and Naver the callback is stored on their manager before login starts, while Kakao
 * receives it directly in its signIn call. The Naver path requires naverManager to be initialized
 * and derives a login state before launching NidOAuthBridgeActivity. Sign-out for a null or
 * unlisted method clears every provider.
 */
package kr.jalveren.account.manager

import android.content.Intent
import android.widget.Toast
import base.BaseActivity
import com.navercorp.nid.oauth.NidOAuthBridgeActivity
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.NidOAuthLoginState
import com.navercorp.nid.preference.EncryptedPreferences
import facebook.FacebookLoginButton
import facebook.FacebookManager
import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.account.manager.sns.SnsException
import kr.jalveren.account.manager.sns.kakao.KakaoManager
import kr.zalnobex.me.idus.R
import app.logging2.AppLog as ErrorLogger
import naver.NaverManager

class SnsManager(
    val facebookManager: FacebookManager,
    val kakaoManager: KakaoManager,
    val naverManager: NaverManager
) {

    /**
     * Outcome handed to the sign-in callback together with an SnsException that may be null.
     */
    enum class State {
        SUCCESS, CANCEL, ERROR
    }

    fun signIn(
        activity: BaseActivity,
        method: SignUpMethod?,
        callback: (State, SnsException?) -> Unit
    ) {
        // A null, email or any other unlisted method ends immediately with ERROR and an
        // SnsException whose message is the failure string followed by the method, e.g. ending in
        // " : null".
        when (method) {
            // A fresh FacebookLoginButton is created for each attempt and kept on facebookManager
            // so signOut can later call logOut on it; callOnClick starts the login without a
            // visible tap.
            SignUpMethod.LoginUserTypeFacebook -> {
                facebookManager.callback = callback
                facebookManager.loginButton = FacebookLoginButton(activity).apply {
                    setLoginCallback(facebookManager.loginCallback)
                    setPermissions(facebookManager.permissions)
                    callOnClick()
                }
            }
            SignUpMethod.LoginUserTypeNaver -> {
                naverManager.callback = callback
                signInNaver(activity, callback)
            }
            SignUpMethod.LoginUserTypeKakaotalk -> {
                kakaoManager.signIn(activity, callback)
            }
            else -> callback(State.ERROR, SnsException("${activity.getString(R.string.idEr_Sns_Failure)} : $method"))
        }
    }

    /**
     * The callback is invoked here only when naverManager is not initialized. In the NEED_INIT
     * state only a toast appears and the callback is not called. In every other state the bridge
     * activity starts and this method reports nothing itself.
     */
    private fun signInNaver(
        activity: BaseActivity,
        callback: (State, SnsException?) -> Unit
    ) {
        if (naverManager.isInitialized()) {
            val resultReceiver = naverManager.loginCallback
            val loginState = naverLoginState()
            if (loginState == NidOAuthLoginState.NEED_INIT) {
                Toast.makeText(
                    activity.applicationContext,
                    "SDK 초기화가 필요합니다.",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // naverManager.loginCallback is handed to ve.a.a before the bridge activity
                // starts; the OK, NEED_REFRESH_TOKEN and NEED_LOGIN states all take this path.
                ve.a.a = resultReceiver
                // The current screen orientation is forwarded as the "orientation" extra, and
                // overridePendingTransition(0, 0) removes the animation for the switch.
                val orientation = activity.resources.configuration.orientation
                val intent =
                    Intent(activity, NidOAuthBridgeActivity::class.java).apply {
                        putExtra(
                            "orientation",
                            orientation
                        )
                    }
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
        } else {
            callback.invoke(State.ERROR, null)
            ErrorLogger.logError("Login requested when the Naver SDK has not been initialized.")
            Toast.makeText(
                naverManager.context,
                naverManager.context.getString(R.string.sign_in_error_naver_with_sdk_initialize),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Checks run in priority order: a missing clientId or CLIENT_SECRET outranks any token, and a
     * non-empty accessToken outranks refreshToken, so having both tokens still gives OK.
     */
    private fun naverLoginState(): NidOAuthLoginState {
        // 클라이언트 ID와 시크릿 정보를 가져옵니다.
        val clientId = xe.c.b()

        if (clientId.isNullOrEmpty() || EncryptedPreferences.a.a("CLIENT_SECRET").isNullOrEmpty()) {
            // SDK 초기화 필요
            return NidOAuthLoginState.NEED_INIT
        }
        val accessToken = xe.c.a()
        val refreshToken = xe.c.d()

        return if (!accessToken.isNullOrEmpty()) {
            // OK인 상태. 애플리케이션에서 이용할 수 있음
            NidOAuthLoginState.OK
        } else {
            if (!refreshToken.isNullOrEmpty()) {
                // Refresh Token으로 Access Token 갱신 필요
                NidOAuthLoginState.NEED_REFRESH_TOKEN
            } else {
                // 로그인 필요
                NidOAuthLoginState.NEED_LOGIN
            }
        }
    }

    /**
     * Does nothing unless naverManager is initialized. Otherwise it blanks the ACCESS_TOKEN and
     * REFRESH_TOKEN preferences, then passes NidOAuthErrorCode.NONE to xe.c.e and an empty string
     * to xe.c.f.
     */
    fun signOutNaver() {
        if (naverManager.isInitialized()) {
            EncryptedPreferences.a.f("ACCESS_TOKEN", "")
            EncryptedPreferences.a.f("REFRESH_TOKEN", "")
            xe.c.e(NidOAuthErrorCode.NONE)
            xe.c.f("")
        }
    }

    /**
     * Email needs no provider sign-out, while null or any other method signs out of Facebook,
     * Kakao and Naver in turn. The ?. calls skip Facebook when no login button was ever created.
     */
    fun signOut(method: SignUpMethod?) {
        when (method) {
            SignUpMethod.LoginUserTypeFacebook -> {
                facebookManager.loginButton?.logOut()
                facebookManager.loginButton?.setLoginCallback(null)
            }
            SignUpMethod.LoginUserTypeNaver -> {
                signOutNaver()
            }
            SignUpMethod.LoginUserTypeKakaotalk -> {
                kakaoManager.signOut()
            }
            SignUpMethod.LoginUserTypeEmail -> {
            }
            else -> {
                facebookManager.loginButton?.logOut()
                facebookManager.loginButton?.setLoginCallback(null)
                kakaoManager.signOut()
                signOutNaver()
            }
        }
    }
}
