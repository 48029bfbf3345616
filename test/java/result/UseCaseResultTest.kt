package result

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class UseCaseResultTest {

    @Test
    fun resultsCompareByKindAndContent() {
        val cause = IllegalArgumentException("bad phone")
        assertEquals(UseCaseResult.Success("key"), UseCaseResult.Success("key"))
        assertEquals(UseCaseResult.Failure<String>(cause), UseCaseResult.Failure<String>(cause))
        assertEquals(UseCaseResult.Empty<String>(), UseCaseResult.Empty<Int>())
        assertNotEquals(UseCaseResult.ApiError<String>() as Any, UseCaseResult.ApiFailure<String>())
        assertNotEquals(UseCaseResult.Empty<String>() as Any, UseCaseResult.ApiError<String>())
    }
}
