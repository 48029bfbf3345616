/*
 * Creates a UnifiedCommentApi service against IDusConfig.webUrl, building a new OkHttpClient and
 * Retrofit on every get(). The interceptors and the call adapter factory come from injected
 * providers. The Moshi converter is built inline with ThrowableJsonAdapter as its only custom
 * adapter, not taken from MoshiConverterProvider, so SignUpMethodAdapter is absent here.
 */
package app.module

import app.inject.Provider
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor
import app.json.ThrowableJsonAdapter
import app.message2.ConnectivityRetryInterceptor
import api2.UnifiedCommentApi
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.common.config.IDusConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.network.converter.MoshiConverterFactory

class UnifiedCommentApiProvider(module: UnifiedCommentApiModule, private val headersProvider: Provider<Interceptor>, private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>, private val authInterceptorProvider: Provider<AuthInterceptor>, private val categoryInfoInterceptorProvider: Provider<CategoryVersionInterceptor>, private val callAdapterProvider: Provider<CallAdapter.Factory>) : Provider<UnifiedCommentApi> {
    override fun get(): UnifiedCommentApi {
        val headers = headersProvider.get()
        val logging = loggingInterceptorProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val categoryInfoInterceptor = categoryInfoInterceptorProvider.get()
        // The call adapter factory is injected rather than fixed, so how calls are wrapped depends
        // on the binding supplied for callAdapterProvider.
        val callAdapter = callAdapterProvider.get()

        // Interceptors are chained as headers, auth, category version, retry and logging. OkHttp
        // applies them to requests in that order, so logging records each request after all
        // earlier interceptors have changed it.
        return Retrofit.Builder()
                .baseUrl(IDusConfig.webUrl)
                .client(
                        OkHttpClient.Builder()
                                .addInterceptor(headers)
                                .addInterceptor(authInterceptor)
                                .addInterceptor(categoryInfoInterceptor)
                                .addInterceptor(ConnectivityRetryInterceptor())
                                .addInterceptor(logging)
                                .build()
                )
                .addCallAdapterFactory(callAdapter)
                .addConverterFactory(
                        MoshiConverterFactory.create(
                                Moshi.Builder()
                                        .add(ThrowableJsonAdapter())
                                        .build()
                        )
                )
                .build()
                .create(UnifiedCommentApi::class.java)
    }
}
