package app.util

sealed class Result2<out T> {
    class Success<out T>(val value: T) : Result2<T>() {
        /** The value under the name some callers read it by. */
        val data: T
            get() = value
    }
    class Failure<out T>(val error: Throwable) : Result2<T>()
    /**
     * Empty carries neither a value nor an error.
     */
    class Empty<out T> : Result2<T>()
}
