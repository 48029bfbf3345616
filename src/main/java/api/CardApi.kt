package api

import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.api.model.empathy.EmpathyRequest
import kr.jalveren.iduscommon.v2.api.model.empathy.EmpathyResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Likes (empathies) on cards of the shared screens: the same emotion endpoints as
 * api2.MiscApi, with the shared module's request and response types.
 */
interface CardApi {

    @POST("cms/emotions/{target_type}")
    fun addEmpathy(
        @Path("target_type") contentType: ContentType,
        @Body request: EmpathyRequest
    ): Single<EmpathyResponse>

    @HTTP(method = "DELETE", path = "cms/emotions/{target_type}", hasBody = true)
    fun removeEmpathy(
        @Path("target_type") contentType: ContentType,
        @Body request: EmpathyRequest
    ): Single<EmpathyResponse>
}
