/*
 * Attaches the session's uuid, email and Bearer access token as headers on each outgoing request,
 * each one only when it is non-empty.
 */
package app.http

import app.logging2.AppLog
import app.session.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class UserHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // One try covers all three headers, so a failure partway keeps the headers already added,
        // skips the rest, is logged, and the request still proceeds.
        try {
            val uuid = UserSession.uuid()
            if (!uuid.isNullOrEmpty()) {
                requestBuilder.addHeader("uuid", uuid)
            }

            val email = UserSession.email()
            if (email.isNotEmpty()) {
                requestBuilder.addHeader("email", email)
            }

            val token = UserSession.getInstance().userInfo?.accessToken
            if (!token.isNullOrEmpty()) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }
        } catch (e: Exception) {
            AppLog.logInfo("API Request : " + request.method + ", " + request.url)
            AppLog.logError(e)
        }

        return chain.proceed(requestBuilder.build())
    }
}
