/*
 * Specializes e0_2 so every value it carries is an Event2 wrapper.
 */
package js

import androidx.lifecycle.e0_2

class EventLiveData<T> : e0_2<Event2<T>>()
