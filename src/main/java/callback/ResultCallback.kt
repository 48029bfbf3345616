/*
 * Reports an outcome as a typed result on success, or as a message for a warning or error.
 */
package callback

interface ResultCallback<T> {

    fun onSuccess(result: T)
    fun onWarning(message: String)
    fun onError(message: String)
}
