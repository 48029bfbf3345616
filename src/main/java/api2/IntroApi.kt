/*
 * Declares the two startup calls, splash configuration and intro data, both plain GETs returning
 * unwrapped responses.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.intro.IntroResponse
import kr.zalnobex.me.idus.api.model.intro.SplashConfigResponse
import retrofit2.http.GET

interface IntroApi {

    @GET("api/v4/intro/splash")
    fun fetchSplashConfig(): Single<SplashConfigResponse>

    @GET("api/v4/intro")
    fun fetchIntro(): Single<IntroResponse>
}
