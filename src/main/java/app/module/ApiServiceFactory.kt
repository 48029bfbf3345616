/*
 * Builds one of two network objects from the same four injected providers, chosen by variant. Both
 * branches target IDusConfig.webUrl and chain interceptors in the same order. They differ in the
 * concrete auth interceptor type they expect, in the call adapter factory and in the Moshi
 * adapters. The providers are typed Provider<*>, so each result is cast at runtime, and a provider
 * of the wrong type fails with a ClassCastException inside get().
 */
package app.module

import app.inject.Provider
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor
import app.http.UserHeaderInterceptor
import app.json.ThrowableJsonAdapter
import app.message2.ConnectivityRetryInterceptor
import app.message2.ErrorInterceptor
import api2.AccountApi
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.adapter.UserPictureAdapter
import kr.zalnobex.me.idus.common.config.IDusConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.core.ServerErrorParser
import retrofit2.Retrofit
import app.network.converter.MoshiConverterFactory

// variant 0 provides a Retrofit instance, any other value an AccountApi service
class ApiServiceFactory(module: Any?, private val headersProvider: Provider<*>, private val loggingInterceptorProvider: Provider<*>, private val authInterceptorProvider: Provider<*>, private val categoryInfoInterceptorProvider: Provider<*>, private val variant: Int) : Provider<Any> {
    /**
     * Returns Any, so callers must cast the result themselves: to Retrofit for variant 0, or to
     * AccountApi otherwise. A new client and Retrofit are built on every call.
     */
    override fun get(): Any {
        // Every variant other than 0, negatives included, takes the else branch.
        when (variant) {
            0 -> {
                val headers = headersProvider.get() as Interceptor
                val logging = loggingInterceptorProvider.get() as HttpLoggingInterceptor
                // This branch needs the auth provider to yield a UserHeaderInterceptor, while the
                // else branch needs an AuthInterceptor from the same provider. The auth binding
                // supplied must therefore match the variant.
                val authInterceptor = authInterceptorProvider.get() as UserHeaderInterceptor
                val categoryInfoInterceptor = categoryInfoInterceptorProvider.get() as CategoryVersionInterceptor
                // ErrorInterceptor is passed in as the CallAdapter.Factory. This branch's Moshi
                // registers UserPictureAdapter ahead of ThrowableJsonAdapter. The Retrofit is
                // returned without a service bound, so callers create services from it.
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
                        .addConverterFactory(
                                MoshiConverterFactory.create(
                                        Moshi.Builder()
                                                .add(UserPictureAdapter())
                                                .add(ThrowableJsonAdapter())
                                                .build()
                                )
                        )
                        .build()
            }

            else -> {
                val headers = headersProvider.get() as Interceptor
                val logging = loggingInterceptorProvider.get() as HttpLoggingInterceptor
                val authInterceptor = authInterceptorProvider.get() as AuthInterceptor
                val categoryInfoInterceptor = categoryInfoInterceptorProvider.get() as CategoryVersionInterceptor
                // Unlike variant 0, this branch uses ServerErrorParser as the call adapter factory
                // and the shared converter from MoshiConverterProvider, then creates the
                // AccountApi service directly.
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
                        .addCallAdapterFactory(ServerErrorParser())
                        .addConverterFactory(MoshiConverterProvider.createMoshiConverterFactory())
                        .build()
                        .create(AccountApi::class.java)
            }
        }
    }
}
