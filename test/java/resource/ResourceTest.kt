package resource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.notifyEmpty

class ResourceTest {

    @Test
    fun emptyAnswerTakesTheErrorPath() {
        val received = ArrayList<Resource<List<String>>>()
        val callback: (Resource<List<String>>) -> Unit = { received.add(it) }

        callback.notifyEmpty()

        assertEquals(1, received.size)
        val error = received[0] as Resource.Error
        assertTrue(error.throwable is NoSuchElementException)
    }

    @Test
    fun resultsCompareByKindAndContent() {
        val cause = IllegalStateException("boom")
        assertEquals(Resource.Success(listOf(1, 2)), Resource.Success(listOf(1, 2)))
        assertNotEquals(Resource.Success(1), Resource.Success(2))
        assertEquals(Resource.Error<Int>(cause), Resource.Error<Int>(cause))
        assertNotEquals(Resource.Error<Int>(cause) as Any, Resource.Failure<Int>(cause))
        assertEquals(Resource.Loading<Int>(), Resource.Loading<String>())
    }
}
