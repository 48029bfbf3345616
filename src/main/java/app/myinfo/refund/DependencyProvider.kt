/*
 * Builds one of two objects, chosen by the constructor that ran: a StateHolder filled from three
 * use-case providers, or a configured OkHttpClient built from three interceptor providers. The
 * constructor fixes type, and get() casts each stored provider back to what its branch expects.
 * Each call to get() builds a new object.
 */
package app.myinfo.refund

import app.factory.PutOrderHistoryUseCaseProvider
import app.coupon.my.PutUserInfoUpdateUseCaseProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import api.holders.ex.ApiHolderX
import app.inject.Provider
import app.module.ModuleBinding
import app.message2.ConnectivityRetryInterceptor
import brireto.GetBankListUseCaseProvider
import app.order.list.LegacyApiWrapper
import recommendation.engraving.StateHolder
import app.reporting2.LegacyApiHolderAlt
import app.http.AuthInterceptor
import app.http.CategoryVersionInterceptor
import java.util.concurrent.TimeUnit

/**
 * Provides either the refund account use case holder (type 0) or the HTTP client (type 1),
 * depending on the constructor used.
 */
class DependencyProvider : Provider<Any> {

    val type: Int
    val stringProvider: Provider<*>
    val resourceProvider: Provider<*>
    val apiHolderProvider: Provider<*>

    /**
     * get() casts these back to the same concrete provider classes, so type 0 works only with
     * them.
     */
    constructor(
        stringProvider: GetBankListUseCaseProvider,
        resourceProvider: PutOrderHistoryUseCaseProvider,
        apiHolderProvider: PutUserInfoUpdateUseCaseProvider
    ) {
        type = 0
        this.stringProvider = stringProvider
        this.resourceProvider = resourceProvider
        this.apiHolderProvider = apiHolderProvider
    }

    constructor(
        module: ModuleBinding,
        stringProvider: Provider<*>,
        resourceProvider: Provider<*>,
        apiHolderProvider: Provider<*>
    ) {
        type = 1
        this.stringProvider = stringProvider
        this.resourceProvider = resourceProvider
        this.apiHolderProvider = apiHolderProvider
    }

    override fun get(): Any {
        when (type) {
            0 -> {
                val getBankListUseCase = (stringProvider as GetBankListUseCaseProvider).get() as ApiHolderX
                val putOrderHistoryUseCase = (resourceProvider as PutOrderHistoryUseCaseProvider).get() as LegacyApiWrapper
                val putUserInfoUpdateUseCase = (apiHolderProvider as PutUserInfoUpdateUseCaseProvider).get() as LegacyApiHolderAlt
                // primary is the ApiHolderX that RefundAccountChangeViewModel casts back when it
                // loads bank codes, so the slot order matters.
                return StateHolder().apply {
                    primary = getBankListUseCase
                    secondary = putOrderHistoryUseCase
                    tertiary = putUserInfoUpdateUseCase
                }
            }
            else -> {
                // In this branch, the fields named string, resource and api-holder provider each
                // supply an interceptor. A provider that returns another type throws
                // ClassCastException.
                val headers = stringProvider.get() as Interceptor
                val authInterceptor = resourceProvider.get() as AuthInterceptor
                val categoryInfoInterceptor = apiHolderProvider.get() as CategoryVersionInterceptor
                val builder = OkHttpClient.Builder()
                // Application interceptors run in the order they are added: this header one first,
                // then auth, then category version, and the connectivity retry last.
                builder.addInterceptor(headers)
                builder.addInterceptor(authInterceptor)
                builder.addInterceptor(categoryInfoInterceptor)
                builder.addInterceptor(ConnectivityRetryInterceptor())
                // In OkHttp, zero means no read timeout.
                builder.readTimeout(0L, TimeUnit.MINUTES)
                val unit = TimeUnit.SECONDS
                // The connect timeout is 15 seconds and the write timeout is 10 seconds.
                builder.connectTimeout(15L, unit)
                builder.writeTimeout(10L, unit)
                return builder.build()
            }
        }
    }
}
