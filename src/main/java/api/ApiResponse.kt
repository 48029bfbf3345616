package api

/**
 * Outcome of an API call handed to its callback: [Success] with the response, [Error],
 * [Failure] or [Exception] with the cause, [Empty] and [NoContent] for answers without usable
 * content, [Loading] while no answer is known yet.
 *
 * Abstract rather than sealed: callers branch with `when` statements that list only the kinds
 * they handle.
 */
abstract class ApiResponse<out T> private constructor() {

    data class Success<out T>(val data: T) : ApiResponse<T>()

    data class Error<out T>(val throwable: Throwable) : ApiResponse<T>() {
        val e: Throwable get() = throwable
    }

    data class Failure<out T>(val throwable: Throwable) : ApiResponse<T>()

    data class Exception<out T>(val throwable: Throwable) : ApiResponse<T>()

    class Empty<out T> : ApiResponse<T>() {
        override fun equals(other: Any?): Boolean = other is Empty<*>
        override fun hashCode(): Int = Empty::class.hashCode()
        override fun toString(): String = "Empty"
    }

    class NoContent<out T> : ApiResponse<T>() {
        override fun equals(other: Any?): Boolean = other is NoContent<*>
        override fun hashCode(): Int = NoContent::class.hashCode()
        override fun toString(): String = "NoContent"
    }

    class Loading<out T> : ApiResponse<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = Loading::class.hashCode()
        override fun toString(): String = "Loading"
    }
}
