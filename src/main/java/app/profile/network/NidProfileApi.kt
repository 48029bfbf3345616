/*
 * Declares a suspending Retrofit call that fetches the profile from nid/me with a caller-supplied
 * Authorization header. It returns the raw Response, whose status the caller must check. The
 * companion builds one shared OkHttpClient.
 */
package app.profile.network

import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.LoggingInterceptor
import com.navercorp.nid.profile.data.NidProfileResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface NidProfileApi {

    @GET("nid/me")
    suspend fun getProfile(
        @Header(value = "Authorization")
        authorization: String
    ): Response<NidProfileResponse>

    companion object ServiceHolder {
        val retrofit: OkHttpClient = run {
            // Connect and read timeouts are 10 seconds each; interceptors run in the order added,
            // header before logging.
            val builder = OkHttpClient().newBuilder().apply {
                connectTimeout(10000L, TimeUnit.MILLISECONDS)
                readTimeout(10000L, TimeUnit.MILLISECONDS)
                addInterceptor(HeaderInterceptor())
                addInterceptor(LoggingInterceptor())
            }
            builder.build()
        }
    }
}
