package app.module

import retrofit2.Retrofit

/**
 * The module object that the API providers are built with: each service interface is created
 * from the Retrofit instance the provider hands over.
 */
class RefundAccountChangeContent {

    fun <T> create(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)
}
