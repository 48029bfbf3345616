/*
 * Outcome of one converted HTTP response; only Success carries data.
 */
package app.result4

sealed class Result2<T> {
	class Success<T>(val data: T) : Result2<T>()
	class NoContent<T> : Result2<T>()
	class Created<T> : Result2<T>()
	class ErrorResponse<T> : Result2<T>()
	class Unknown<T> : Result2<T>()
}
