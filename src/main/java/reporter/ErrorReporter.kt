package reporter

import androidx.lifecycle.MutableLiveData
import helper.EmptyResultHelper
import resource.Resource

/**
 * A view model's event stream ([post] hands a value to the observers from any thread); its
 * companion reports a response without data to a use case's callback, as [EmptyResultHelper] does.
 */
class ErrorReporter<T> : MutableLiveData<T>() {

    fun post(value: T) {
        postValue(value)
    }

    companion object {
        /** The callback gets [Resource.Error] with a [NoSuchElementException]. */
        @JvmStatic
        fun <T> reportEmpty(callback: (Resource<T>) -> Unit) = EmptyResultHelper.notifyEmpty(callback)

        @JvmStatic
        fun <T> report(callback: (Resource<T>) -> Unit) = EmptyResultHelper.notifyEmpty(callback)
    }
}
