// Stand-in for the Kakao SDK's user client (com.kakao.sdk:v2-user, not served by Maven Central),
// with the calls the app's Kakao sign-in makes. No Kakao service is reachable here, so nobody is
// ever signed in: KakaoTalk sign-in is reported unavailable, an account sign-in reports that the
// user cancelled (ClientErrorCause.Cancelled, the same answer the SDK gives when the user closes
// the sign-in page), a profile or service-terms request reports that there is no token, and a sign-out succeeds.
// No token or user is ever made up.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.User
import com.kakao.sdk.user.model.UserServiceTerms

class UserApiClient private constructor() {

    /** KakaoTalk is not installed here, so the app uses the account sign-in. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed"))
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.Cancelled, "The user cancelled the sign-in"))
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.TokenNotFound, "Not signed in"))
    }

    /** Nobody is signed in, so there are no agreed terms to read. */
    fun serviceTerms(callback: (userServiceTerms: UserServiceTerms?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.TokenNotFound, "Not signed in"))
    }

    /** Nothing is signed in, so there is nothing to revoke. */
    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(null)
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
