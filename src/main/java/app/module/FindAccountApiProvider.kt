/*
 * Creates a FindAccountApi service against IDusConfig.webUrl, building a new OkHttpClient and
 * Retrofit on each get() from the injected header, auth, category version and logging
 * interceptors. ErrorInterceptor is used as the call adapter factory, and JSON is handled by the
 * shared converter from MoshiConverterProvider.
 */
package app.module

import app.inject.Provider
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor
import app.message2.ConnectivityRetryInterceptor
import app.message2.ErrorInterceptor
import api2.FindAccountApi
import kr.zalnobex.me.idus.common.config.IDusConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class FindAccountApiProvider(moshiConverterProvider: MoshiConverterProvider, private val headersProvider: Provider<Interceptor>, private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>, private val authInterceptorProvider: Provider<AuthInterceptor>, private val categoryInfoInterceptorProvider: Provider<CategoryVersionInterceptor>) : Provider<FindAccountApi> {
    override fun get(): FindAccountApi {
        val headers = headersProvider.get()
        val logging = loggingInterceptorProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val categoryInfoInterceptor = categoryInfoInterceptorProvider.get()

        // The interceptor order matches the other builders in this package: headers come first,
        // and logging comes last so it sees the request after every earlier interceptor has run.
        // The converter comes from the static MoshiConverterProvider, so ThrowableJsonAdapter and
        // SignUpMethodAdapter both apply here.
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
                .addCallAdapterFactory(ErrorInterceptor())
                .addConverterFactory(MoshiConverterProvider.createMoshiConverterFactory())
                .build()
                .create(FindAccountApi::class.java)
    }
}
