/*
 * Adds a KA header holding the Kakao SDK context's header value to each request, then passes the
 * request down the chain.
 */
package app.network

import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ContextInfo
import okhttp3.Interceptor
import okhttp3.Response

class SdkAgentInterceptor : Interceptor {
    val contextInfo: ContextInfo = KakaoSdk.applicationContextInfo

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on each request from the context that was captured at construction.
        val agent = contextInfo.kaHeader
        val builder = request.newBuilder()
        builder.addHeader( "KA", agent)
        return chain.proceed(builder.build())
    }
}
