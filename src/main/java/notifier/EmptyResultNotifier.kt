package notifier

import result.UseCaseResult

/**
 * Tells a use case's callback that the answer held nothing to show.
 */
object EmptyResultNotifier {
    @JvmStatic
    fun <T> notifyEmpty(callback: (UseCaseResult<T>) -> Unit) {
        callback(UseCaseResult.Empty())
    }
}
