package result

/**
 * Outcome of an API call handed to its callback.
 *
 * [Success] and [Complete] carry the response; [Failure] is a call that failed with an exception,
 * [Error] a call that the server answered with an error; [Empty] and [NoContent] are answers
 * without usable content; [Loading] means no answer yet.
 *
 * Abstract rather than sealed: callers branch with `when` statements that list only the kinds
 * they handle.
 */
abstract class ApiResult<out T> private constructor() {

    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
        val body: T get() = data
        val result: T get() = data
        val item: T get() = data
    }

    data class Complete<out T>(val data: T) : ApiResult<T>()

    data class Failure<out T>(val error: Throwable = Throwable()) : ApiResult<T>() {
        val throwable: Throwable get() = error
        val exception: Throwable get() = error
        val cause: Throwable get() = error
        val message: String? get() = error.message
    }

    data class Error<out T>(val throwable: Throwable) : ApiResult<T>() {
        val error: Throwable get() = throwable
    }

    class Loading<out T> : ApiResult<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = Loading::class.hashCode()
        override fun toString(): String = "Loading"
    }

    class Empty<out T> : ApiResult<T>() {
        override fun equals(other: Any?): Boolean = other is Empty<*>
        override fun hashCode(): Int = Empty::class.hashCode()
        override fun toString(): String = "Empty"
    }

    class NoContent<out T> : ApiResult<T>() {
        override fun equals(other: Any?): Boolean = other is NoContent<*>
        override fun hashCode(): Int = NoContent::class.hashCode()
        override fun toString(): String = "NoContent"
    }

    companion object
}
