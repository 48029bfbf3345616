package result

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ApiResultFromTest {

    @Test
    fun aResponseBecomesSuccessNoContentOrAnErrorHoldingItsStatus() {
        assertEquals(ApiResult.Success("uploaded"), ApiResult.from(Response.success("uploaded")))
        assertEquals(ApiResult.NoContent<String>(), ApiResult.from(Response.success<String>(204, null)))

        val error = ApiResult.from(Response.error<String>(413, """{"message":"too large"}""".toResponseBody("application/json".toMediaType())))
        val cause = (error as ApiResult.Error).throwable as HttpException
        assertEquals(413, cause.code())
        assertEquals("""{"message":"too large"}""", cause.response()!!.errorBody()!!.string())
    }
}
