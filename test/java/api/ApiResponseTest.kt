package api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ApiResponseTest {

    @Test
    fun resultsCompareByKindAndContent() {
        val cause = IllegalStateException("timeout")
        assertEquals(ApiResponse.Success(listOf("a")), ApiResponse.Success(listOf("a")))
        assertNotEquals(ApiResponse.Error<Int>(cause) as Any, ApiResponse.Failure<Int>(cause))
        assertNotEquals(ApiResponse.Failure<Int>(cause) as Any, ApiResponse.Exception<Int>(cause))
        assertEquals(ApiResponse.Empty<Int>(), ApiResponse.Empty<String>())
        assertNotEquals(ApiResponse.Empty<Int>() as Any, ApiResponse.NoContent<Int>())
        assertEquals(ApiResponse.Loading<Int>(), ApiResponse.Loading<Int>())
    }
}
