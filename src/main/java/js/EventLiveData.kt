package js

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData of one-shot events, where each emission carries its own handled flag.
 */
class EventLiveData<T> : MutableLiveData<Event2<T>>()
