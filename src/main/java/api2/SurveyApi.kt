/*
 * Declares Retrofit calls for a survey: keywords, user groups, categories per user group and
 * products per category, plus submitting a result and reporting the show state. The two POST calls
 * return Completable, so they report only success or failure.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory
import kr.zalnobex.me.idus.api.model.survey.SurveyKeyword
import kr.zalnobex.me.idus.api.model.survey.SurveyProduct
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyShowState
import kr.zalnobex.me.idus.api.model.survey.SurveyUserGroup
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyApi {
    @GET("survey/keywords")
    fun getSurveyKeywords(): Single<Items<SurveyKeyword>>

    @POST("survey")
    fun submitSurvey(
        @Body surveyResult: SurveyResult,
    ): Completable

    /**
     * Retrofit repeats category_id once for each list element, so an empty list sends no such
     * parameter.
     */
    @GET("survey/products")
    fun getSurveyProducts(
        @Query("category_id") categoryIds: List<Int>,
    ): Single<Items<SurveyProduct>>

    /**
     * The user group id goes into the path, so categories are fetched one group at a time.
     */
    @GET("survey/user-groups/{user_group_id}/categories")
    fun getSurveyCategories(
        @Path("user_group_id") userGroupId: Int,
    ): Single<Items<SurveyCategory>>

    @POST("survey/show")
    fun updateSurveyShowState(
        @Body surveyShowState: SurveyShowState,
    ): Completable

    @GET("survey/user-groups")
    fun getSurveyUserGroups(): Single<Items<SurveyUserGroup>>
}
