/*
 * Declares the Retrofit endpoints for the account lifecycle: sign-in, the post-login log,
 * sign-out, sign-up and account deletion. Each call is form-encoded. Sign-in and sign-up both
 * return Single<Items<SignInResponse>>, while the log, sign-out and delete calls return
 * Completable and read no response body. Nullable arguments such as isSeller and isDaltaRen are
 * left out of the form when null, because Retrofit omits null @Field values.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountApi {

    /**
     * Shares its path and every field name with signInWithEncryptedPassword. The two differ only
     * in what the caller puts into user_id and user_pw, so the route alone does not tell them
     * apart. signUpMethod is turned into text by Retrofit's string converter.
     */
    @FormUrlEncoded
    @POST("user/signin")
    fun signInWithPassword(
        @Field("login_type") signUpMethod: SignUpMethod,
        @Field("user_id") id: String,
        @Field("user_pw") password: String,
        @Field("recent_product_list") recentViewedWorksUuids: String,
        @Field("is_support_password_campaign") isDaltaRen: Boolean?,
        @Field("is_seller") isSeller: Int?,
        @Field("platform") platform: String
    ): Single<Items<SignInResponse>>

    @FormUrlEncoded
    @POST("user/signin")
    fun signInWithEncryptedPassword(
        @Field("login_type") signUpMethod: SignUpMethod,
        @Field("user_id") aliasId: String,
        @Field("user_pw") encryptedPassword: String,
        @Field("recent_product_list") recentViewedWorksUuids: String,
        @Field("is_support_password_campaign") isDaltaRen: Boolean?,
        @Field("is_seller") isSeller: Int?,
        @Field("platform") platform: String
    ): Single<Items<SignInResponse>>

    @FormUrlEncoded
    @POST("user/login/log")
    fun reportLoginLog(
        @Field("user_uuid") uuid: String,
        @Field("app_version") appVersionNameAndCode: String,
        @Field("device_name") deviceName: String,
        @Field("os_version") osVersion: String,
        @Field("platform") platform: String,
        @Field("is_seller") isSeller: Int?
    ): Completable

    /**
     * Sends the platform value under the field name device, while the other calls here use
     * platform.
     */
    @FormUrlEncoded
    @POST("user/logout")
    fun signOut(
        @Field("uuid") uuid: String,
        @Field("fcm_token") fcmToken: String,
        @Field("is_seller") isSeller: Int?,
        @Field("device") platform: String
    ): Completable

    @FormUrlEncoded
    @POST("user/signup")
    fun signUp(
        @Field("type") signUpMethod: SignUpMethod,
        @Field("user_id") id: String,
        @Field("pwd") password: String,
        @Field("cellphone") cellphone: String,
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("birth_year") birthyear: String,
        @Field("birth_day") birthday: String,
        @Field("gender") gender: String,
        @Field("pic_url") profileImageUrl: String,
        @Field("receive_marketing_consent") allowedMarketing: Boolean,
        @Field("receive_personal_information") allowedPersonalInformation: Boolean,
        @Field("rcmd_code") inviteCode: String,
        @Field("is_support_password_campaign") isDaltaRen: Boolean?,
        @Field("platform") platform: String
    ): Single<Items<SignInResponse>>

    /**
     * Only the uuid is sent, and the Completable finishes without reading a body.
     */
    @FormUrlEncoded
    @POST("user/delete")
    fun deleteUser(@Field("user_uuid") uuid: String): Completable
}
