/*
 * Adds an Authorization header built from the Kakao SDK app key to each outgoing request.
 */
package app.network

import com.kakao.sdk.common.KakaoSdk
import okhttp3.Interceptor
import okhttp3.Response

class AppKeyInterceptor : Interceptor {
    /**
     * Read once, when the interceptor is constructed, not on each request.
     */
    val appKey: String = KakaoSdk.applicationContextInfo.appKey

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        builder.addHeader( "Authorization", "KakaoAK $appKey")

        return chain.proceed(builder.build())
    }
}
