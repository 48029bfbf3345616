package result

import resource.Resource

/**
 * Tells a [Resource] callback that the answer held nothing to show: it receives
 * [Resource.Error] with a [NoSuchElementException], so empty answers take the error path.
 */
fun <T> ((Resource<T>) -> Unit).notifyEmpty() {
    invoke(Resource.Error(NoSuchElementException("empty response")))
}
