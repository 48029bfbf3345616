/*
 * Supplies a Retrofit whose base URL is read at build time from an injected provider, not from
 * IDusConfig. Each get() gathers one interceptor of each kind plus a call adapter factory and
 * builds a new OkHttpClient. It registers a Moshi converter carrying nine custom adapters for
 * filter, search, showroom, badge and user-event types, and nothing is kept between calls.
 */
package app.module

import app.inject.Provider
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor
import app.json.ThrowableJsonAdapter
import app.message2.ConnectivityRetryInterceptor
import app.coupon.my.ProviderFactory
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.adapter.FilterTypeAdapter
import kr.zalnobex.me.idus.api.adapter.SearchDataTypeAdapter
import kr.zalnobex.me.idus.api.adapter.UserEventActionTypeAdapter
import kr.zalnobex.me.idus.api.adapter.UserEventConsumeTypeAdapter
import kr.zalnobex.me.idus.api.adapter.UserEventTypeAdapter
import kr.zalnobex.me.idus.api.adapter.UserEventViewStyleAdapter
import kr.zalnobex.me.idus.api.model.event.ShowroomTypeAdapter
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeTypeAdapter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.network.converter.MoshiConverterFactory

class RetrofitWithAdaptersProvider(adapterModule: AdapterModule, private val headersProvider: Provider<Interceptor>, private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>, private val authInterceptorProvider: Provider<AuthInterceptor>, private val categoryInfoInterceptorProvider: Provider<CategoryVersionInterceptor>, private val callAdapterProvider: Provider<CallAdapter.Factory>, private val baseUrlProvider: ProviderFactory) : Provider<Retrofit> {
    /**
     * Every call reads each provider again, the base URL one included, so a provider that changes
     * its answer yields Retrofits for different hosts.
     */
    override fun get(): Retrofit {
        val headers = headersProvider.get()
        val logging = loggingInterceptorProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val categoryInfoInterceptor = categoryInfoInterceptorProvider.get()
        val callAdapter = callAdapterProvider.get()
        // The base URL provider is untyped, so its result is cast, and a null or non-String result
        // throws here. Retrofit then rejects any string that is not a valid HTTP URL or whose path
        // lacks a trailing '/'.
        val baseUrl = baseUrlProvider.get() as String
        // Moshi consults added adapters in the order they were registered, with
        // ThrowableJsonAdapter first, so if two adapters claim the same type the earlier one wins.
        // The interceptors run in the same order as in the package's other builders, with logging
        // last.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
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
                                        .add(FilterTypeAdapter())
                                        .add(SearchDataTypeAdapter())
                                        .add(ShowroomTypeAdapter())
                                        .add(BadgeTypeAdapter())
                                        .add(UserEventTypeAdapter())
                                        .add(UserEventViewStyleAdapter())
                                        .add(UserEventActionTypeAdapter())
                                        .add(UserEventConsumeTypeAdapter())
                                        .build()
                        )
                )
                .build()
    }

}
