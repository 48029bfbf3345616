package result

/**
 * Outcome of a use case handed to its callback: [Success] with the value, [Failure] with the
 * exception the call failed with, [ApiError] and [ApiFailure] when the server refused the request,
 * [Empty] when the answer held nothing to show.
 *
 * Abstract rather than sealed: callers branch with `when` statements that list only the kinds
 * they handle.
 */
abstract class UseCaseResult<out T> private constructor() {

    data class Success<out T>(val data: T) : UseCaseResult<T>()

    data class Failure<out T>(val throwable: Throwable) : UseCaseResult<T>()

    class ApiError<out T> : UseCaseResult<T>() {
        override fun equals(other: Any?): Boolean = other is ApiError<*>
        override fun hashCode(): Int = ApiError::class.hashCode()
        override fun toString(): String = "ApiError"
    }

    class ApiFailure<out T> : UseCaseResult<T>() {
        override fun equals(other: Any?): Boolean = other is ApiFailure<*>
        override fun hashCode(): Int = ApiFailure::class.hashCode()
        override fun toString(): String = "ApiFailure"
    }

    class Empty<out T> : UseCaseResult<T>() {
        override fun equals(other: Any?): Boolean = other is Empty<*>
        override fun hashCode(): Int = Empty::class.hashCode()
        override fun toString(): String = "Empty"
    }
}
