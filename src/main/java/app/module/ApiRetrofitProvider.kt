/*
 * Supplies a Retrofit bound to IDusConfig.shareUrl and builds it fresh on each get() from injected
 * interceptors and an injected call adapter factory. Every call pulls one object from each
 * provider and chains the interceptors into a new OkHttpClient. It then adds a Moshi converter
 * whose only custom adapter is ThrowableJsonAdapter, and nothing is kept between calls.
 */
package app.module

import app.inject.Provider
import app.injection.ConfigProvider
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor
import app.json.ThrowableJsonAdapter
import app.message2.ConnectivityRetryInterceptor
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.common.config.IDusConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.network.converter.MoshiConverterFactory

class ApiRetrofitProvider(configProvider: ConfigProvider, private val headersProvider: Provider<Interceptor>, private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>, private val authInterceptorProvider: Provider<AuthInterceptor>, private val categoryInfoInterceptorProvider: Provider<CategoryVersionInterceptor>, private val callAdapterProvider: Provider<CallAdapter.Factory>, valueFactory: Any?) : Provider<Retrofit> {
    override fun get(): Retrofit {
        val headers = headersProvider.get()
        val logging = loggingInterceptorProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val categoryInfoInterceptor = categoryInfoInterceptorProvider.get()
        val callAdapter = callAdapterProvider.get()
        // OkHttp runs application interceptors in the order they are added. A request passes
        // headers, auth, category version and the retry interceptor, and reaches logging last, so
        // the logger records it with every earlier header applied. Responses come back in reverse
        // order. Retrofit rejects a base URL whose path does not end in '/'.
        return Retrofit.Builder()
                .baseUrl(IDusConfig.shareUrl)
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
    }
}
