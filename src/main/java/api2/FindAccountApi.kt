/*
 * Declares the Retrofit calls for account recovery: sending a recovery email, and a cellphone flow
 * whose endpoints all take the same phone number string under the cellphone parameter. Each call
 * returns an RxJava Single or Completable, so nothing is sent until it is subscribed. Form-encoded
 * calls put their fields in the request body, while GET calls carry them in the query string.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.account.find.AccountInformationResponse
import kr.zalnobex.me.idus.api.model.account.find.AnswerResultResponse
import kr.zalnobex.me.idus.api.model.account.find.FindAccountResultResponse
import kr.zalnobex.me.idus.api.model.account.find.SendEmailResponse
import kr.zalnobex.me.idus.api.model.account.find.StepInformationResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FindAccountApi {
    @FormUrlEncoded
    @POST("auth/email/send/find-account")
    fun sendFindAccountEmail(
        @Field("email") email: String,
    ): Single<Item<SendEmailResponse>>

    @GET("find-account/cellphone/question")
    fun getFindAccountStepInfo(
        @Query("cellphone") phoneNumber: String,
    ): Single<Item<StepInformationResponse>>

    @GET("find-account/cellphone/authentication/confirm")
    fun confirmFindAccountCellphone(
        @Query("cellphone") authenticatedPhoneNumber: String,
    ): Single<Item<AccountInformationResponse>>

    /**
     * Retrofit leaves out a field whose value is null, so a null email sends no email key at all;
     * the enum is written through Retrofit's string conversion.
     */
    @FormUrlEncoded
    @POST("user/sns/info")
    fun getSnsAccountInfo(
        @Field("login_type") signUpMethod: SignUpMethod,
        @Field("user_id") id: String,
        @Field("email") email: String?,
        @Field("cellphone") phoneNumber: String,
    ): Single<Items<SignInResponse>>

    /**
     * Both password fields are sent exactly as given, with no comparison made here; a Completable
     * reports only success or failure and reads no body.
     */
    @POST("find-account/cellphone/change-login-type/email")
    @FormUrlEncoded
    fun changeLoginTypeToEmail(
        @Field("cellphone") phoneNumber: String,
        @Field("password") password: String,
        @Field("password_confirm") passwordConfirm: String,
    ): Completable

    @POST("find-account/cellphone/change-password")
    @FormUrlEncoded
    fun changeFindAccountPassword(
        @Field("cellphone") phoneNumber: String,
        @Field("password") password: String,
        @Field("password_confirm") passwordConfirm: String,
    ): Completable

    /**
     * The user's answer is sent under the username form field, not under a field named answer.
     */
    @POST("find-account/cellphone/answer")
    @FormUrlEncoded
    fun submitFindAccountAnswer(
        @Field("cellphone") phoneNumber: String,
        @Field("username") answer: String,
    ): Single<Item<AnswerResultResponse>>

    @GET("find-account/cellphone/finish")
    fun getFindAccountResult(
        @Query("cellphone") phoneNumber: String,
    ): Single<Item<FindAccountResultResponse>>
}
