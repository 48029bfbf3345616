package task

/**
 * The answer of a payment screen task ([OrderPostDataTask]): [onResult] gets the loaded value on the main thread.
 * [params] are the request arguments the caller made it with.
 */
abstract class ResultCallback<T>(val params: Array<String>) {

    abstract fun onResult(result: T)
}
