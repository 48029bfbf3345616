package common

import helper.EmptyResultHelper
import resource.Resource

/**
 * Reports an empty response to this result callback, the same way [EmptyResultHelper.notifyEmpty]
 * does.
 */
fun <T> ((Resource<T>) -> Unit).reportEmpty() = EmptyResultHelper.notifyEmpty(this)
