package result

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import usecase.always
import usecase.onEmptyResponse

class ApiResultTest {

    @Test
    fun emptyAnswerReachesTheCallbackAsEmpty() {
        val received = ArrayList<ApiResult<String>>()
        val callback: (ApiResult<String>) -> Unit = { received.add(it) }

        callback.onEmptyResponse()
        callback.always()

        assertEquals(listOf(ApiResult.Empty<String>(), ApiResult.Empty<String>()), received)
    }

    @Test
    fun kindsStayApartForTheSameContent() {
        val cause = RuntimeException("offline")
        assertNotEquals(ApiResult.Failure<Int>(cause) as Any, ApiResult.Error<Int>(cause))
        assertNotEquals(ApiResult.Success(3) as Any, ApiResult.Complete(3))
        assertNotEquals(ApiResult.Empty<Int>() as Any, ApiResult.NoContent<Int>())
        assertEquals(ApiResult.Failure<Int>(cause), ApiResult.Failure<Int>(cause))
    }
}
