package resource

/**
 * Outcome of a use case handed to its callback: [Success] with the loaded value, [Error] or
 * [Failure] with the cause, or [Loading] while no outcome is known yet.
 *
 * Abstract rather than sealed: callers branch with `when` statements that list only the kinds
 * they handle.
 */
abstract class Resource<out T> private constructor() {

    data class Success<out T>(val data: T) : Resource<T>() {
        val value: T get() = data
    }

    data class Error<out T>(val error: Throwable) : Resource<T>() {
        val throwable: Throwable get() = error
        val exception: Throwable get() = error
        val t: Throwable get() = error
        val data: Throwable get() = error
        val message: String? get() = error.message
    }

    data class Failure<out T>(val throwable: Throwable) : Resource<T>()

    class Loading<out T> : Resource<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = Loading::class.hashCode()
        override fun toString(): String = "Loading"
    }
}
