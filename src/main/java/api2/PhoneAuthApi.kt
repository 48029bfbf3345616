/*
 * Declares Retrofit calls for cellphone verification: requesting an SMS code, checking a code,
 * confirming a code and checking whether a number is a duplicate.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.PhoneAuthenticationResponse
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoneAuthApi {
    /**
     * The two flags are sent as integer form fields, not as booleans.
     */
    @FormUrlEncoded
    @POST("v1/user/cellphone/authentication")
    fun requestPhoneAuthentication(
        @Field("cellphone") phoneNumber: String,
        @Field("only_auth") onlyAuth: Int,
        @Field("from_seller") seller: Int,
        @Field("platform") platform: String,
    ): Single<SmsAuthenticationNumberTimeLimitResponse>

    /**
     * Checks the code with a GET query and reads a response body, while confirmCellphoneAuth sends
     * the same pair as a POST form and reports only success or failure.
     */
    @GET("user/cellphone/authentication/confirm")
    fun checkPhoneAuthCode(
        @Query("cellphone") phoneNumber: String,
        @Query("auth_code") authCode: String,
    ): Single<PhoneAuthenticationResponse>

    @FormUrlEncoded
    @POST("api/v1/cellphone-auth/confirm")
    fun confirmCellphoneAuth(
        @Field("cellphone") phoneNumber: String,
        @Field("auth_code") authCode: String,
    ): Completable

    @FormUrlEncoded
    @POST("user/duplicate/cellphone")
    fun checkDuplicateCellphone(
        @Field("cellphone") phoneNumber: String,
    ): Completable
}
