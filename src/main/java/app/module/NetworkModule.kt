package app.module

import retrofit2.Retrofit

/**
 * The network module handed to the component and the providers it builds: services are created
 * from the Retrofit instance a provider supplies.
 */
class NetworkModule {

    fun <T> create(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)
}
