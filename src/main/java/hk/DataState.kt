package hk

/**
 * The state of a request: loading, succeeded with its data, or failed with its error.
 */
sealed class DataState<out T, out E> {
    class Success<out T, out E>(val data: T) : DataState<T, E>()
    class Loading<out T, out E> : DataState<T, E>()
    class Failure<out T, out E>(val error: E) : DataState<T, E>()
}
