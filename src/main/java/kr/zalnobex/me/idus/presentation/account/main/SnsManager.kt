/*
 * Starts and ends social sign-in with Facebook, Kakao and Naver. login stores the caller's
 * callback on the matching handler and starts that provider's flow; results then arrive through
 * the handler, not from login. Unsupported types, and Naver without a signed-in state, report
 * State.ERROR right away. A Naver start that is not initialized only shows a toast and returns.
 * The Facebook handler keeps the login button it is given, so logout can reach it later.
 */
package kr.zalnobex.me.idus.presentation.account.main

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.oauth.NidOAuthBridgeActivity
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.NidOAuthLoginState
import com.navercorp.nid.preference.EncryptedPreferences
import app.sns.facebook.FacebookLoginButtonView
import app.sns.facebook.FacebookLoginHandler
import kakao.share.KakaoLoginHelper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import app.logging2.AppLog
import app.sns.naver.NaverLoginManager
import app.auth.naver.NaverOAuthInitializer
import navertoken.NaverTokenStore

class SnsManager(
    val facebookManager: FacebookLoginHandler,
    val kakaoManager: KakaoLoginHelper,
    val naverManager: NaverLoginManager,
) {
    /**
     * sns로 로그인을 요청합니다.
     *
     * @param activity requester
     * @param userType SNS type
     * @param callback (state, content)
     */
    fun login(
        activity: Activity,
        userType: SignUpMethod?,
        callback: (state: State, content: Any?) -> Unit,
    ) {
        // A null userType falls to the else branch. The error then ends in " : null".
        when (userType) {
            SignUpMethod.LoginUserTypeFacebook -> {
                facebookManager.result = callback
                val fbCallback = facebookManager.callback
                fbCallback.let { cb ->
                    FacebookLoginButtonView(activity).apply {
                        facebookCallback = CallbackManager.Factory.create()
                        LoginManager.getInstance().registerCallback(facebookCallback, cb)
                        setPermissions("public_profile, email, user_gender")
                    }.apply {
                        callOnClick()
                    }.also {
                        // Kept on the handler so logout can sign out through the same button.
                        facebookManager.loginButton = it
                    }
                }
            }
            SignUpMethod.LoginUserTypeKakaotalk -> {
                kakaoManager.result = callback
                val client = UserApiClient.instance
                // Uses the KakaoTalk app when it can log in. Otherwise it falls back to Kakao
                // account login, which reports straight to kakaoLogin.
                if (client.isKakaoTalkLoginAvailable(activity)) {
                    client.loginWithKakaoTalk(activity) { token, error ->
                        kakaoManager.onKakaoTalkLogin(activity, token, error)
                    }
                } else {
                    client.loginWithKakaoAccount(activity, callback = kakaoManager::kakaoLogin)
                }
            }
            SignUpMethod.LoginUserTypeNaver -> {
                naverManager.result = callback
                if (naverManager.isNaverSignedIn()) {
                    val oAuthLoginCallback = NaverOAuthInitializer.callback
                    val mOAuthLoginInstance = naverManager.errorListener
                    val clientId = NaverTokenStore.getClientId()
                    // Both client id and secret must be non-empty; otherwise the state is
                    // NEED_INIT. With them set, an access token gives OK, a refresh token alone
                    // gives NEED_REFRESH_TOKEN, and neither gives NEED_LOGIN. Example: id and
                    // secret set, access empty, refresh set gives NEED_REFRESH_TOKEN.
                    val state = if (!clientId.isNullOrEmpty()) {
                        val clientSecret = NaverTokenStore.getClientSecret()
                        if (!clientSecret.isNullOrEmpty()) {
                            val accessToken = NaverTokenStore.getAccessToken()
                            val refreshToken = NaverTokenStore.getRefreshToken()
                            when {
                                !accessToken.isNullOrEmpty() -> NidOAuthLoginState.OK
                                !refreshToken.isNullOrEmpty() -> NidOAuthLoginState.NEED_REFRESH_TOKEN
                                else -> NidOAuthLoginState.NEED_LOGIN
                            }
                        } else {
                            NidOAuthLoginState.NEED_INIT
                        }
                    } else {
                        NidOAuthLoginState.NEED_INIT
                    }
                    // Only NEED_INIT stops here, and it does so without calling the callback. OK,
                    // NEED_REFRESH_TOKEN and NEED_LOGIN all go on to the bridge activity.
                    if (state == NidOAuthLoginState.NEED_INIT) {
                        Toast.makeText(
                            activity.applicationContext,
                            "SDK 초기화가 필요합니다.",
                            Toast.LENGTH_SHORT,
                        ).show()
                        return
                    }
                    // The manager's errorListener is installed as the shared callback before the
                    // bridge activity starts.
                    NaverOAuthInitializer.callback = mOAuthLoginInstance
                    val orientation = activity.resources.configuration.orientation
                    val i = Intent(activity, NidOAuthBridgeActivity::class.java)
                    // Passes the current screen orientation to the bridge activity.
                    i.putExtra("orientation", orientation)
                    activity.startActivity(i)
                    // Zero resources turn off the transition animation.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // The caller hears of the failure first, with null content; the log entry and
                    // toast follow.
                    callback.invoke(State.ERROR, null)
                    AppLog.logWarn("Login requested when the Naver SDK has not been initialized.")
                    val application = naverManager.application
                    Toast.makeText(
                        application,
                        application.getString(
                            R.string.sign_in_error_naver_with_sdk_initialize,
                        ),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            else -> {
                // Only the message is set, so the exception's detail stays an empty string.
                callback.invoke(
                    State.ERROR,
                    SnsException(
                        message = activity.getString(R.string.idEr_Sns_Failure) + " : " + userType,
                    ),
                )
            }
        }
    }

    fun logout() {
        // Does nothing if no Facebook login was started through this manager, since loginButton is
        // then null.
        facebookManager.loginButton?.logOutFacebook()
        facebookManager.loginButton?.apply {
            // Registers a fresh CallbackManager with no callback in place of the one login set up.
            facebookCallback = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(facebookCallback, null)
        }
        // The Kakao logout result is ignored.
        UserApiClient.instance.logout { }
        // Naver tokens are cleared only when signed in. Empty strings are written over both stored
        // tokens, and the last error code and description are reset.
        if (naverManager.isNaverSignedIn()) {
            val oAuthLoginCallback = NaverOAuthInitializer.callback
            EncryptedPreferences.setValue("ACCESS_TOKEN", "")
            EncryptedPreferences.setValue("REFRESH_TOKEN", "")
            NaverTokenStore.setLastErrorCode(NidOAuthErrorCode.NONE)
            NaverTokenStore.setLastErrorDescription("")
        }
    }

    /**
     * The first argument passed to the login callback.
     */
    enum class State {
        SUCCESS,
        CANCEL,
        ERROR,
    }
}
