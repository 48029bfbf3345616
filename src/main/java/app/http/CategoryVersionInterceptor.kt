/*
 * Adds the display-category-version header to each outgoing request, taking its value from the
 * provider's baseUrl(); a null or empty value adds no header.
 */
package app.http

import app.logging2.AppLog
import app.module.BaseUrlProvider
import okhttp3.Interceptor
import okhttp3.Response

class CategoryVersionInterceptor(val categoryVersionProvider: BaseUrlProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // Any exception from the provider is logged with the request's method and URL, and the
        // request then proceeds without the header.
        try {
            val categoryVersion = categoryVersionProvider.baseUrl()
            if (!categoryVersion.isNullOrEmpty()) {
                requestBuilder.addHeader("X-idus-display-category-version", categoryVersion)
            }
        } catch (e: Exception) {
            AppLog.logInfo("API Request : " + request.method + ", " + request.url)
            AppLog.logError(e)
        }

        return chain.proceed(requestBuilder.build())
    }
}
