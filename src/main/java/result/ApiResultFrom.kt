package result

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns a Retrofit response into an [ApiResult]: a 2xx answer with a body is [ApiResult.Success],
 * a 2xx answer without one is [ApiResult.NoContent], and any other status is [ApiResult.Error]
 * holding the [HttpException] for that response.
 */
fun <T> ApiResult.Companion.from(response: Response<T>): ApiResult<T> {
    if (!response.isSuccessful) return ApiResult.Error(HttpException(response))
    val body = response.body() ?: return ApiResult.NoContent()
    return ApiResult.Success(body)
}
