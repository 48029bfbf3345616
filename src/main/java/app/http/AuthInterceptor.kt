/*
 * Adds a Bearer Authorization header built from the session's stored access token to each outgoing
 * OkHttp request, leaving the request unchanged when no token is stored.
 */
package app.http

import app.logging2.AppLog
import app.session.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // A failure while reading the session is logged with the request's method and URL, and the
        // request still goes out without the header.
        try {
            val session = UserSession.getInstance()
            val userInfo = session.userInfo
            val accessToken = userInfo?.accessToken

            if (!accessToken.isNullOrEmpty()) {
                requestBuilder.addHeader("Authorization", "Bearer $accessToken")
            }
        } catch (e: Exception) {
            AppLog.logInfo("API Request : " + originalRequest.method + ", " + originalRequest.url);
            AppLog.logError(e);
        }

        return chain.proceed(requestBuilder.build())
    }
}
